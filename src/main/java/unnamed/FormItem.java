/*
 * Base type for a styled element in a menu form built on LCDUI. A StyleMap supplies margins,
 * border, background, padding, size limits, a label style and alternative focused, pressed and
 * next states; applyState copies these into fields. computeLayout sizes the item: it resolves
 * spacing against the available width, gets the inner size from the subclass or a layout manager,
 * then places the optional label beside or above the content. paint lays the item out again
 * whenever the shared initialized flag is clear, and setLabel, setStyle, applyState and invalidate
 * all clear that flag. Commands are gathered from the item and its parent chain into one static
 * list and registered with the owning MenuPanel while the item has focus.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public abstract class FormItem implements Item {
    /**
     * Static and shared by every item. showCommands clears and refills it on each call, so a list
     * registered earlier is overwritten the next time any item shows its commands.
     */
    private static final CommandSet sharedCommandList;
    protected int style;
    protected CommandListener commandListener;
    protected AppCommand defaultCommand;
    protected int spareL;
    protected int spareM;
    protected LengthValue minLength;
    protected LengthValue maxLength;
    /**
     * Layout cache flag. While it is true, computeWidth and computeHeight return the stored sizes
     * without laying out again, and paint skips layout.
     */
    boolean initialized;
    public Drawable layoutBackground;
    protected LengthValue minHeight;
    protected Border border;
    protected StyleMap state;
    /**
     * Outer size in pixels: margins, border, padding and inner size, plus the label width when the
     * label sits beside the content or the label height when it sits above.
     */
    public int contentWidth;
    public int contentHeight;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;
    protected int paddingVertical;
    protected int paddingHorizontal;
    protected int marginLeft;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;
    /**
     * Size of the content area only. layoutContent or the layout manager must set these, because
     * computeLayout reads them right after the call.
     */
    protected int innerWidth;
    protected int innerHeight;
    protected int remainingWidth;
    protected int remainingHeight;
    /**
     * Size of the painted box. It leaves out the margins and also the label, beside or above.
     */
    protected int drawWidth;
    protected int drawHeight;
    public int appearanceMode;
    protected MenuPanel owner;
    protected String styleName;
    protected boolean stateApplied;
    protected FormItem parent;
    protected CommandSet commands;
    protected boolean filledFlag;
    protected boolean alignedFlag;
    protected boolean compactFlag;
    public int x;
    public int y;
    /**
     * Offset of the content area from the item's top-left corner: margin plus border plus padding,
     * plus the label width or height.
     */
    protected int innerX;
    protected int innerY;
    protected int hiddenMarker;
    protected int spareN;
    protected int spareO;
    protected int spareP;
    public boolean focused;
    protected StyleMap labelState;
    protected ItemLabel label;
    protected boolean labelOnLeft;
    protected StyleMap focusedState;
    protected boolean pressed;
    /**
     * State in force before a press started; notifyItemPressedEnd puts it back.
     */
    private StyleMap savedState;
    private StyleMap pressedState;
    protected boolean hasBorder;
    protected int layoutOffset;
    protected WidgetBase layoutManager;
    protected boolean flagQ;
    protected boolean stateApplying;
    protected boolean attached;
    private ItemStateListener itemStateListener;
    /**
     * Width and height last given to computeLayout; computeWidth and computeHeight compare against
     * them to decide whether to lay out again.
     */
    protected int availableWidth;
    protected int availableHeight;
    protected boolean skipPaint;
    /**
     * When set, applyState keeps the current background (layoutLocked) or border (borderLocked)
     * instead of taking the ones from the new state.
     */
    private boolean layoutLocked;
    private boolean borderLocked;
    /**
     * Pair used by switchState: nextState is the state to move to, and nextStateOwner is the state
     * that declared it, which is the one to move back to.
     */
    protected StyleMap nextState;
    protected StyleMap nextStateOwner;
    
    protected FormItem() {
        this(null, 0, 0, null);
    }
    
    protected FormItem(final StyleMap state) {
        this(null, 0, 0, state);
    }
    
    /**
     * When a state is given, the constructor only stores it and marks it unapplied. computeLayout,
     * attach, setStyle, focus or switchState apply it later, and at that point state.flags
     * replaces the style passed here unless the state is the empty state.
     */
    protected FormItem(final String s, final int style, final int appearanceMode, final StyleMap state) {
        this.hiddenMarker = -9999;
        // The default label style is set before setLabel so that a label created by the
        // constructor starts with it.
        this.labelState = AppState.labelState;
        this.state = state;
        this.style = style;
        this.appearanceMode = appearanceMode;
        if (s != null && s.length() != 0) {
            this.setLabel(s);
        }
        if (state == null) {
            this.style = style;
        }
        else {
            this.state = state;
            this.stateApplied = false;
        }
    }
    
    public void setLabel(final String s) {
        // The label's parent is this item, so getOwner and getAbsoluteX/Y of the label walk up
        // through this item.
        if (this.label == null) {
            (this.label = new ItemLabel(null, s, this.labelState)).parent = this;
            if (this.attached) {
                this.label.attach();
            }
        }
        else {
            // Same text as now (both null, or equal strings) returns at once, so nothing is marked
            // dirty and nothing is repainted.
            if ((s == null && this.label.getText() == null) || (s != null && s.equals(this.label.getText()))) {
                return;
            }
            this.label.setText(s);
        }
        // Only this item is marked dirty, not its parents. Since requestRedraw runs after the flag
        // is cleared, it takes the refreshOwner path and asks for a full panel refresh.
        if (this.isInitialized()) {
            this.setInitialized(false);
            this.requestRedraw();
        }
    }
    
    public int getStyle() {
        return this.style;
    }
    
    /**
     * Derives the layout flags from the style bits. For example, 0x3 sets filled and clears
     * compact; 0x2 alone sets compact; 0x1 alone leaves both clear; 0x800 sets aligned. A value
     * equal to the current style does nothing.
     */
    public void setStyle(final int style) {
        if (style != this.style) {
            this.style = style;
            if ((style & 0x3) == 0x3) {
                this.filledFlag = true;
                this.compactFlag = false;
            }
            else {
                this.filledFlag = false;
                if ((style & 0x2) == 0x2) {
                    this.compactFlag = true;
                }
                else {
                    this.compactFlag = false;
                }
            }
            if ((style & 0x800) == 0x800) {
                this.alignedFlag = true;
            }
            else {
                this.alignedFlag = false;
            }
            // If the item is already laid out, it is marked dirty and repainted. Otherwise a
            // pending state is applied now, and the requested style is written back afterwards
            // because applyState overwrites style with the state's flags.
            if (this.isInitialized()) {
                this.setInitialized(false);
                this.requestRedraw();
            }
            else if (!this.stateApplied && this.state != null) {
                this.applyState(this.state);
                this.style = style;
            }
        }
    }
    
    public int getAppearanceMode() {
        return this.appearanceMode;
    }
    
    public void setAppearanceMode(final int appearanceMode) {
        this.appearanceMode = appearanceMode;
    }
    
    public void applyState(final StyleMap state) {
        // stateApplied is set before setStyle is called, so the nested setStyle does not take its
        // branch that applies the pending state again.
        this.stateApplied = true;
        this.state = state;
        // The empty state leaves the current style bits untouched.
        if (state != AppState.emptyState) {
            this.setStyle(state.flags);
        }
        // Lifecycle hooks only run while the item is attached, and only when the background or
        // border actually changes: the outgoing object gets onDetach/onHide and the incoming one
        // gets onAttach/onShow. attach and detach cover the rest.
        if (this.attached) {
            if (this.layoutBackground != state.background && !this.layoutLocked) {
                if (this.layoutBackground != null) {
                    this.layoutBackground.onDetach();
                }
                if (state.background != null) {
                    state.background.onAttach();
                }
            }
            if (this.border != state.border && !this.layoutLocked) {
                if (this.border != null) {
                    this.border.onHide();
                }
                if (state.border != null) {
                    state.border.onShow();
                }
            }
        }
        if (!this.layoutLocked) {
            this.layoutBackground = state.background;
        }
        if (!this.borderLocked) {
            this.border = state.border;
        }
        // The label style under key 3 replaces the current one. Without it, the current label
        // style stays, unless there is none or the item is focused, in which case the global
        // default label style is used.
        final StyleMap labelState = (StyleMap)state.getObject(3);
        if (labelState != null) {
            this.labelState = labelState;
        }
        else if (this.labelState == null || this.focused) {
            this.labelState = AppState.labelState;
        }
        if (this.label != null) {
            this.label.applyState(this.labelState);
        }
        // The focused and pressed alternatives are only overwritten when the new state carries
        // them, so they persist across states that lack them.
        final StyleMap focusedState = (StyleMap)state.getObject(1);
        if (focusedState != null) {
            this.focusedState = focusedState;
        }
        final StyleMap pressedState = (StyleMap)state.getObject(292);
        if (pressedState != null) {
            this.pressedState = pressedState;
        }
        // A layout manager is taken only if its canApply accepts this item and state. Otherwise
        // any existing manager stays and is reloaded with the new state's values.
        final WidgetBase layoutManager = (WidgetBase)state.getObject(39);
        if (layoutManager != null && layoutManager.canApply(this, state)) {
            this.layoutManager = this.resolveLayoutManager(layoutManager, state);
        }
        if (this.layoutManager != null) {
            this.layoutManager.loadStyle(state);
        }
        // Stores the state that declares a next state together with that next state, so
        // switchState can move forward and back between them.
        final StyleMap nextState = (StyleMap)state.getObject(397);
        if (nextState != null) {
            this.nextState = nextState;
            this.nextStateOwner = state;
        }
        // The second argument is true, so the margin and padding overrides are skipped here and
        // only the size limits and the hasBorder flag are read. The item is then always marked for
        // layout.
        this.applyStyleInternal(state, true);
        this.setInitialized(false);
    }
    
    /**
     * Reuses the current manager when it is of the same class. Otherwise it builds a fresh
     * instance with the no-argument constructor, so the instance stored in the style is never
     * bound to this item. If instantiation throws, the current manager, possibly null, is kept.
     */
    protected WidgetBase resolveLayoutManager(final WidgetBase widgetBase, final StyleMap styleMap) {
        if (this.layoutManager == null || this.layoutManager.getClass() != widgetBase.getClass()) {
            try {
                final WidgetBase layoutManager = (WidgetBase)widgetBase.getClass().newInstance();
                layoutManager.owner = this;
                // While attached, the old manager is released and the new one reset; when not
                // attached, attach and detach do this later.
                if (this.attached) {
                    if (this.layoutManager != null) {
                        this.layoutManager.release();
                    }
                    layoutManager.reset();
                }
                return layoutManager;
            }
            catch (Exception ex) {}
        }
        return this.layoutManager;
    }
    
    /**
     * Margin and padding overrides apply only when the flag is false and the item is already laid
     * out; each value is resolved against availableWidth. The single margin value sets all four
     * sides, and the later keys then override top and bottom.
     */
    public void applyStyleInternal(final StyleMap styleMap, final boolean b) {
        if (!b && this.isInitialized()) {
            final LengthValue lengthValue = (LengthValue)styleMap.getObject(32712);
            if (lengthValue != null) {
                final int resolve = lengthValue.resolve(this.availableWidth);
                this.marginLeft = resolve;
                this.marginRight = resolve;
                this.marginTop = resolve;
                this.marginBottom = resolve;
            }
            final LengthValue lengthValue2 = (LengthValue)styleMap.getObject(-4);
            if (lengthValue2 != null) {
                this.marginTop = lengthValue2.resolve(this.availableWidth);
            }
            final LengthValue lengthValue3 = (LengthValue)styleMap.getObject(-5);
            if (lengthValue3 != null) {
                this.marginBottom = lengthValue3.resolve(this.availableWidth);
            }
            // The single padding value sets left, right, top and both gap values; paddingBottom
            // comes only from its own key below.
            final LengthValue lengthValue4 = (LengthValue)styleMap.getObject(-6);
            if (lengthValue4 != null) {
                final int resolve2 = lengthValue4.resolve(this.availableWidth);
                this.paddingLeft = resolve2;
                this.paddingRight = resolve2;
                this.paddingTop = resolve2;
                this.paddingHorizontal = resolve2;
                this.paddingVertical = resolve2;
            }
            final LengthValue lengthValue5 = (LengthValue)styleMap.getObject(-8);
            if (lengthValue5 != null) {
                this.paddingRight = lengthValue5.resolve(this.availableWidth);
            }
            final LengthValue lengthValue6 = (LengthValue)styleMap.getObject(-10);
            if (lengthValue6 != null) {
                this.paddingBottom = lengthValue6.resolve(this.availableWidth);
            }
            final LengthValue lengthValue7 = (LengthValue)styleMap.getObject(-11);
            if (lengthValue7 != null) {
                this.paddingHorizontal = lengthValue7.resolve(this.availableWidth);
            }
        }
        // Minimum width, maximum width and minimum height are only replaced when present, so
        // values from an earlier state remain in effect.
        final LengthValue lengthValue8 = (LengthValue)styleMap.getObject(58);
        if (lengthValue8 != null) {
            this.minLength = lengthValue8;
        }
        final LengthValue lengthValue9 = (LengthValue)styleMap.getObject(59);
        if (lengthValue9 != null) {
            this.maxLength = lengthValue9;
        }
        final LengthValue lengthValue10 = (LengthValue)styleMap.getObject(144);
        if (lengthValue10 != null) {
            this.minHeight = lengthValue10;
        }
        final Boolean hasBorder = styleMap.getBoolean(132);
        if (hasBorder != null) {
            this.hasBorder = hasBorder.booleanValue();
        }
    }
    
    /**
     * The cached width is reused unless the item is dirty or the available size differs from the
     * last layout; the first argument is not part of that check. For example, a call with 240x320
     * after a layout at 240x320 returns at once.
     */
    public int computeWidth(final int n, final int n2, final int n3) {
        if (!this.isInitialized() || this.availableWidth != n2 || this.availableHeight != n3) {
            this.computeLayout(n, n2, n3);
        }
        return this.contentWidth;
    }
    
    public int computeHeight(final int n, final int n2, final int n3) {
        if (!this.isInitialized() || this.availableWidth != n2 || this.availableHeight != n3) {
            this.computeLayout(n, n2, n3);
        }
        return this.contentHeight;
    }
    
    public void addCommand(final AppCommand appCommand) {
        this.addCommandTo(appCommand, null);
    }
    
    /**
     * A command already in the list is ignored. Adding one makes a non-selectable item
     * (appearanceMode 0) selectable, re-registers commands if the item is focused, and repaints if
     * it has been laid out.
     */
    public void addCommandTo(final AppCommand appCommand, final StyleMap styleMap) {
        if (this.commands == null) {
            this.commands = new CommandSet();
        }
        if (!this.commands.contains(appCommand)) {
            this.commands.add(appCommand);
            if (this.appearanceMode == 0) {
                this.appearanceMode = 1;
            }
            if (this.focused) {
                this.showCommands();
            }
            if (this.initialized) {
                this.requestRedraw();
            }
        }
    }
    
    public void removeCommand(final AppCommand appCommand) {
        if (this.commands != null) {
            // The default command reference is dropped even if the command was not in the list.
            // The owner is told only when the item is focused, since only then are its commands
            // registered.
            if (appCommand == this.defaultCommand) {
                this.defaultCommand = null;
            }
            if (this.commands.remove(appCommand)) {
                if (this.focused) {
                    final MenuPanel owner = this.getOwner();
                    if (owner != null) {
                        owner.commandRemoved(appCommand);
                    }
                }
                if (this.initialized) {
                    this.requestRedraw();
                }
            }
        }
    }
    
    protected void refreshOwner() {
        final MenuPanel owner = this.getOwner();
        // Only the panel currently shown as AppState.currentMenu is refreshed.
        if (owner != null && owner == AppState.currentMenu) {
            owner.refresh();
        }
    }
    
    protected void requestRedraw() {
        if (this.skipPaint) {
            return;
        }
        // When laid out, the region is shifted left and up by margin, border and padding and has
        // the item's outer size. With margin 2, border 1 and padding 3, it starts 6 pixels left of
        // and above the absolute position. When not laid out, the whole panel is refreshed
        // instead.
        if (this.initialized) {
            this.requestRegionRedraw(-(this.paddingLeft + this.marginLeft + this.getBorderLeft()), -(this.paddingTop + this.marginTop + this.getBorderTop()), this.contentWidth, this.contentHeight);
        }
        else {
            this.refreshOwner();
        }
    }
    
    /**
     * Border thickness on this side. Without a border, the background's size counts as the border;
     * with neither, it is 0. All four getters follow the same rule.
     */
    protected int getBorderLeft() {
        if (this.border != null) {
            return this.border.left;
        }
        return (this.layoutBackground != null) ? this.layoutBackground.size : 0;
    }
    
    protected int getBorderRight() {
        if (this.border != null) {
            return this.border.right;
        }
        return (this.layoutBackground != null) ? this.layoutBackground.size : 0;
    }
    
    protected int getBorderTop() {
        if (this.border != null) {
            return this.border.top;
        }
        return (this.layoutBackground != null) ? this.layoutBackground.size : 0;
    }
    
    protected int getBorderBottom() {
        if (this.border != null) {
            return this.border.bottom;
        }
        return (this.layoutBackground != null) ? this.layoutBackground.size : 0;
    }
    
    protected void requestRegionRedraw(final int n, final int n2, final int n3, final int n4) {
        final MenuPanel owner = this.getOwner();
        if (owner != null) {
            // The height is increased by one pixel before the repaint request.
            owner.repaintArea(this.getAbsoluteX() + n, this.getAbsoluteY() + n2, n3, n4 + 1);
        }
    }
    
    /**
     * Only has an effect on an item that is laid out. It clears the flag on the whole parent chain
     * so every container measures again, tells the owner to refresh, and repaints through
     * refreshOwner, since the flag is already cleared.
     */
    public void invalidate() {
        if (this.initialized) {
            this.setInitialized(false);
            for (FormItem formItem = this.parent; formItem != null; formItem = formItem.parent) {
                formItem.setInitialized(false);
            }
            final MenuPanel owner = this.getOwner();
            if (owner != null) {
                owner.refreshState();
            }
            if (this.attached) {
                this.requestRedraw();
            }
        }
    }
    
    /**
     * Walks up from this item and returns the first owner set; null if no item in the chain has
     * one.
     */
    public MenuPanel getOwner() {
        for (FormItem formItem = this; formItem != null; formItem = formItem.parent) {
            if (formItem.owner != null) {
                return formItem.owner;
            }
        }
        return null;
    }
    
    public void setCommandListener(final CommandListener commandListener) {
        this.commandListener = commandListener;
    }
    
    public void setDefaultCommand(final AppCommand defaultCommand) {
        // the previous default command stays in the item's command list
        if (this.defaultCommand != null && defaultCommand != this.defaultCommand) {
            // A replaced default command is passed to addCommand again, which does nothing if the
            // list already holds it.
            this.addCommand(this.defaultCommand);
        }
        this.defaultCommand = defaultCommand;
        if (defaultCommand != null) {
            this.addCommand(defaultCommand);
        }
        // A focused item has its commands registered, so the owner is told about the new default,
        // which can be null.
        if (this.focused) {
            final MenuPanel owner = this.getOwner();
            if (owner != null) {
                owner.commandChanged(defaultCommand);
            }
        }
    }
    
    public void notifyStateChanged() {
        // A listener takes precedence and ends the call; if it throws, the change is passed to the
        // owner instead. AppState.currentMenu is preferred over the item's own owner.
        if (this.itemStateListener != null) {
            try {
                this.itemStateListener.itemStateChanged(this);
                return;
            }
            catch (Exception ex) {}
        }
        MenuPanel owner = AppState.currentMenu;
        if (owner == null) {
            owner = this.getOwner();
        }
        if (owner != null) {
            owner.itemChanged(this);
        }
    }
    
    // takes the available size from the nearest ancestors, or from the owning panel for a top-level item
    void computeAvailableSize(final int n, final int n2) {
        // Starts from the width of the bound range, for example n=10 and n2=200 give 190. The loop
        // climbs while either the width or the height is still below 1, so the nearest ancestor
        // supplies each value.
        int min = n2 - n;
        int n3 = 0;
        FormItem formItem = this.parent;
        if (formItem != null) {
            for (; formItem != null && (min < 1 || n3 < 1); formItem = formItem.parent) {
                // An ancestor that has been laid out (innerWidth non-zero) limits the value to the
                // smaller of its content size and its own available size; otherwise its available
                // size is used.
                if (formItem.innerWidth != 0) {
                    if (n3 < 1) {
                        n3 = Math.min(formItem.innerHeight, formItem.availableHeight);
                    }
                    if (min < 1) {
                        min = Math.min(formItem.innerWidth, formItem.availableWidth);
                    }
                }
                else {
                    if (n3 < 1) {
                        n3 = formItem.availableHeight;
                    }
                    if (min < 1) {
                        min = formItem.availableWidth;
                    }
                }
            }
        }
        else {
            // A top-level item always takes the panel's view height, and the view width only if
            // the range gave none. With no owner, the height stays 0.
            final MenuPanel owner = this.getOwner();
            if (owner != null) {
                n3 = owner.viewHeight;
                if (min < 1) {
                    min = owner.viewWidth;
                }
            }
        }
        this.availableWidth = min;
        this.availableHeight = n3;
    }
    
    /**
     * n and n2 are the top-left corner; n3 and n4 are the left and right bounds, which the label
     * and content painting narrow. The available size is derived from the bounds only while it is
     * still 0.
     */
    public void paint(final int n, int n2, int n3, final int n4, final Graphics graphics) {
        if (!this.initialized) {
            if (this.availableWidth == 0) {
                this.computeAvailableSize(n3, n4);
            }
            final int contentWidth = this.contentWidth;
            final int contentHeight = this.contentHeight;
            this.computeLayout(this.availableWidth, this.availableWidth, this.availableHeight);
            // If the new layout changes the outer size, the parent is invalidated so the container
            // re-flows around this item.
            if ((contentWidth != this.contentWidth || contentHeight != this.contentHeight) && this.parent != null) {
                this.parent.invalidate();
            }
        }
        // With hasBorder, one box is painted around the whole item, label included, inside the
        // margins and shifted by layoutOffset.
        if (this.hasBorder) {
            this.paintLayers(n + this.marginLeft, n2 + this.marginTop + this.layoutOffset, this.contentWidth - this.marginLeft - this.marginRight, this.contentHeight - this.marginTop - this.marginBottom, graphics);
        }
        if (this.label != null) {
            // A label beside the content gets a right bound reduced by the inner width and gap,
            // and the content's left bound moves right by the label width. A label above pushes
            // the content down by its height.
            if (this.labelOnLeft) {
                this.label.paint(n, n2, n3, n4 - (this.innerWidth + this.paddingHorizontal), graphics);
                n3 += this.label.contentWidth;
            }
            else {
                this.label.paint(n, n2, n3, n4, graphics);
                n2 += this.label.contentHeight;
            }
        }
        // Horizontal bounds available to the content: the outer bounds minus margin, border and
        // padding on each side.
        int n7 = n3 + (this.marginLeft + this.getBorderLeft() + this.paddingLeft);
        int n8 = n4 - (this.marginRight + this.getBorderRight() + this.paddingRight);
        final int n9 = n + this.marginLeft;
        final int n10 = n2 + this.marginTop;
        // Without hasBorder, the box covers only the drawWidth x drawHeight area. With a label, it
        // starts at the content's left edge minus padding, margin and border. For a filled item,
        // the right content bound and left content bound are recomputed from that box.
        if (!this.hasBorder) {
            int n11 = n9;
            if (this.label != null) {
                n11 += this.innerX - this.paddingLeft - this.marginLeft - this.getBorderLeft();
                if (this.filledFlag) {
                    n8 = n11 + this.drawWidth - this.paddingRight - this.marginRight - this.getBorderRight();
                    n7 = n9 + this.innerX;
                }
            }
            this.paintLayers(n11, n10, this.drawWidth, this.drawHeight, graphics);
        }
        // Content origin. innerY already counts the label height when the label is above, and n2
        // was also advanced by it, so it is subtracted once to avoid counting it twice.
        int n14 = n9 + (this.innerX - this.marginLeft);
        int n15 = n10 + (this.innerY - this.marginTop);
        if (this.label != null && !this.labelOnLeft) {
            n15 -= this.label.contentHeight;
        }
        // A layout manager draws the content in place of the subclass's paintContent.
        if (this.layoutManager != null) {
            this.layoutManager.drawContent(this, n14, n15, n7, n8, graphics);
        }
        else {
            this.paintContent(n14, n15, n7, n8, graphics);
        }
    }
    
    /**
     * With a border, the background is painted inside it: a 100-pixel-wide box with 2-pixel sides
     * gets a 96-pixel background. The rectangle is then restored so the border is drawn over the
     * full size. Without a border, the background fills the whole rectangle.
     */
    protected void paintLayers(int n, int n2, int n3, int n4, final Graphics graphics) {
        if (this.layoutBackground != null) {
            final int borderLeft = this.getBorderLeft();
            final int borderRight = this.getBorderRight();
            final int borderTop = this.getBorderTop();
            final int borderBottom = this.getBorderBottom();
            if (this.border != null) {
                n += borderLeft;
                n2 += borderTop;
                n3 -= borderLeft + borderRight;
                n4 -= borderTop + borderBottom;
            }
            this.paintLayoutBackground(n, n2, n3, n4, graphics);
            if (this.border != null) {
                n -= borderLeft;
                n2 -= borderTop;
                n3 += borderLeft + borderRight;
                n4 += borderTop + borderBottom;
            }
        }
        if (this.border != null) {
            this.paintBorder(n, n2, n3, n4, graphics);
        }
    }
    
    protected void paintBorder(final int n, final int n2, final int n3, final int n4, final Graphics graphics) {
        // A layout manager, when present, paints the border through paintDelegated;
        // paintLayoutBackground does the same for the background.
        if (this.layoutManager != null) {
            this.layoutManager.paintDelegated(this.border, n, n2, n3, n4, graphics);
        }
        else {
            this.border.paint(n, n2, n3, n4, graphics);
        }
    }
    
    protected void paintLayoutBackground(final int n, final int n2, final int n3, final int n4, final Graphics graphics) {
        if (this.layoutManager != null) {
            this.layoutManager.paintDelegated(this.layoutBackground, n, n2, n3, n4, graphics);
        }
        else {
            this.layoutBackground.paint(n, n2, n3, n4, graphics);
        }
    }
    
    /**
     * n is the preferred width and the other two are the available size. A pending state is
     * applied first; an item with no state goes through initialize, which looks up a style.
     */
    protected void computeLayout(final int n, final int availableWidth, final int availableHeight) {
        this.availableWidth = availableWidth;
        this.availableHeight = availableHeight;
        if (this.state != null && !this.stateApplied) {
            this.applyState(this.state);
        }
        else if (this.state == null) {
            this.initialize();
        }
        final StyleMap state = this.state;
        if (state != null) {
            this.paddingLeft = state.getPaddingLeft(availableWidth);
            this.paddingRight = state.getPaddingRight(availableWidth);
            this.paddingTop = state.getPaddingTop(availableWidth);
            this.paddingBottom = state.getPaddingBottom(availableWidth);
            this.paddingVertical = state.getPaddingVertical(availableWidth);
            this.paddingHorizontal = state.getPaddingHorizontal(availableWidth);
            this.marginLeft = this.marginLeftOf(availableWidth);
            this.marginRight = this.marginRightOf(availableWidth);
            this.marginTop = this.marginTopOf(availableWidth);
            this.marginBottom = this.marginBottomOf(availableWidth);
        }
        int computeWidth = 0;
        int contentHeight = 0;
        // The label is measured first, because its width decides whether it fits beside the
        // content.
        if (this.label != null) {
            computeWidth = this.label.computeWidth(n, availableWidth, availableHeight);
            contentHeight = this.label.contentHeight;
        }
        // Horizontal chrome: margins, borders and padding on both sides. Subtracting it from the
        // preferred width and the available width (each capped by maxLength) gives the inner
        // widths n3 and n4 offered to the content.
        final int n2 = this.marginLeft + this.getBorderLeft() + this.paddingLeft + this.paddingRight + this.getBorderRight() + this.marginRight;
        int min = n;
        int min2 = availableWidth;
        if (this.maxLength != null) {
            if (min > this.maxLength.resolve(n)) {
                min = this.maxLength.resolve(n);
            }
            if (min2 > this.maxLength.resolve(availableWidth)) {
                min2 = this.maxLength.resolve(availableWidth);
            }
        }
        final int n3 = min - n2;
        final int n4 = min2 - n2;
        this.innerX = this.marginLeft + this.getBorderLeft() + this.paddingLeft;
        this.innerY = this.marginTop + this.getBorderTop() + this.paddingTop;
        // Vertical chrome above and below the content; n6 is the height left for the content.
        final int n5 = this.innerY + (this.paddingBottom + this.getBorderBottom() + this.marginBottom);
        final int n6 = availableHeight - n5;
        this.remainingWidth = n4;
        this.remainingHeight = n6;
        // Either the layout manager or the subclass fills innerWidth and innerHeight.
        if (this.layoutManager != null) {
            this.layoutManager.owner = this;
            this.layoutManager.attach(this, n3, n4, n6);
            this.innerWidth = this.layoutManager.width;
            this.innerHeight = this.layoutManager.height;
        }
        else {
            this.layoutContent(n3, n4, n6);
        }
        // The local innerHeight holds the inner width, and innerHeight2 the inner height.
        int innerHeight = this.innerWidth;
        int innerHeight2 = this.innerHeight;
        // Empty content: the item is as large as its label alone and has no painted box.
        if (innerHeight == 0 && innerHeight2 == 0) {
            this.contentWidth = computeWidth;
            this.contentHeight = contentHeight;
            this.drawHeight = 0;
            this.drawWidth = 0;
            this.setInitialized(true);
            return;
        }
        if (innerHeight > n4) {
            innerHeight = n4;
        }
        this.contentWidth = n2 + innerHeight;
        // Grows to the minimum width, capped at the available width. For example, contentWidth 50
        // with a minimum of 80 adds 30 to both contentWidth and the inner width. maxLength then
        // shrinks the width the same way.
        if (this.minLength != null && this.contentWidth < this.minLength.resolve(availableWidth)) {
            int resolve = this.minLength.resolve(availableWidth);
            if (resolve > availableWidth) {
                resolve = availableWidth;
            }
            final int n7 = resolve - this.contentWidth;
            this.contentWidth += n7;
            this.setInnerWidth(this.innerWidth + n7);
            innerHeight = this.innerWidth;
        }
        if (this.maxLength != null && this.contentWidth > this.maxLength.resolve(availableWidth)) {
            final int n8 = this.maxLength.resolve(availableWidth) - this.contentWidth;
            this.contentWidth += n8;
            this.setInnerWidth(this.innerWidth + n8);
            innerHeight = this.innerWidth;
        }
        // An aligned item stretches its inner width up to n4. It also subtracts the label width
        // when the label will sit beside it, so that label plus content together fill n4. A
        // non-aligned item is only clamped to the available width.
        if (this.alignedFlag) {
            if (innerHeight < n4) {
                if (this.contentWidth + computeWidth <= availableWidth && (this.label == null || !this.label.isLayoutNewlineAfter())) {
                    this.contentWidth += n4 - innerHeight - computeWidth;
                }
                else {
                    this.contentWidth += n4 - innerHeight;
                }
            }
        }
        else if (this.contentWidth > availableWidth) {
            this.contentWidth = availableWidth;
        }
        // The label goes beside the content when both fit. It is forced above when the label's
        // style has 0x200 (its newline-after bit) or the item's style has 0x100; in that case its
        // height is added and the content moves down.
        if (this.contentWidth + computeWidth <= availableWidth) {
            this.labelOnLeft = true;
            if (this.label != null && ((this.label.style & 0x200) != 0x0 || (this.style & 0x100) == 0x100)) {
                this.labelOnLeft = false;
                innerHeight2 += contentHeight;
                this.innerY += contentHeight;
            }
            if (this.labelOnLeft && computeWidth > 0) {
                this.contentWidth += computeWidth;
                this.innerX += computeWidth;
                // A label beside the content makes the item at least as tall as the label.
                if (innerHeight2 + n5 < contentHeight) {
                    innerHeight2 = contentHeight - n5;
                }
            }
        }
        else {
            this.labelOnLeft = false;
            innerHeight2 += contentHeight;
            this.innerY += contentHeight;
        }
        // Minimum height is measured on the outer height; for example, a minimum of 40 with 10
        // pixels of chrome gives an inner height of at least 30.
        if (this.minHeight != null && innerHeight2 + n5 < this.minHeight.resolve(availableWidth)) {
            innerHeight2 = this.minHeight.resolve(availableWidth) - n5;
        }
        // Extra height beyond the content's own height, with the label height removed when the
        // label is above, moves the content down by half for centre alignment or in full for
        // bottom alignment. For example, 30 available for 20 of content moves centred content down
        // by 5.
        if (innerHeight2 > this.innerHeight) {
            int n9 = innerHeight2;
            if (!this.labelOnLeft) {
                n9 -= contentHeight;
            }
            if (this.isAlignedCenter()) {
                this.innerY += n9 - this.innerHeight >> 1;
            }
            else if (this.isAlignedBottom()) {
                this.innerY += n9 - this.innerHeight;
            }
        }
        this.contentHeight = innerHeight2 + n5;
        if (this.labelOnLeft) {
            this.drawWidth = this.contentWidth - this.marginLeft - this.marginRight - computeWidth;
            this.drawHeight = innerHeight2 + n5 - this.marginTop - this.marginBottom;
        }
        else {
            this.drawWidth = this.contentWidth - this.marginLeft - this.marginRight;
            this.drawHeight = innerHeight2 + n5 - this.marginTop - this.marginBottom - contentHeight;
        }
        // With a label and spare inner width, a filled item starts its content at (availableWidth
        // - n4)/2 and a compact one at availableWidth - n4. For 240 and 200, these give 20 and 40.
        // The offset is used only if it lies right of the current innerX, and the item then takes
        // the full width.
        if (computeWidth > 0 && n4 > this.innerWidth) {
            int innerX = this.innerX;
            if (this.isFilled()) {
                innerX = (availableWidth - n4) / 2;
            }
            else if (this.isCompact()) {
                innerX = availableWidth - n4;
            }
            if (innerX > this.innerX) {
                this.innerX = innerX;
                this.contentWidth = availableWidth;
            }
        }
        this.setInitialized(true);
    }
    
    /**
     * Margins come from the state, or 0 without one; subclasses can override these four.
     */
    protected int marginRightOf(final int n) {
        if (this.state != null) {
            return this.state.getMarginRight(n);
        }
        return 0;
    }
    
    protected int marginLeftOf(final int n) {
        if (this.state != null) {
            return this.state.getMarginLeft(n);
        }
        return 0;
    }
    
    protected int marginTopOf(final int n) {
        if (this.state != null) {
            return this.state.getMarginTop(n);
        }
        return 0;
    }
    
    protected int marginBottomOf(final int n) {
        if (this.state != null) {
            return this.state.getMarginBottom(n);
        }
        return 0;
    }
    
    protected void setInnerWidth(final int innerWidth) {
        this.innerWidth = innerWidth;
    }
    
    protected void initialize() {
        // Without an owner, the item takes its ancestors' owner or, at top level, the current
        // menu.
        if (this.owner == null) {
            if (this.parent != null) {
                this.owner = this.getOwner();
            }
            else {
                this.owner = AppState.currentMenu;
            }
        }
        if (this.state == null) {
            // getDefaultLabel supplies the style name before the style lookup; if the lookup finds
            // nothing, the empty state is used.
            this.styleName = this.getDefaultLabel();
            StyleMap state = AppState.styleFor(this);
            if (state == null) {
                state = AppState.emptyState;
            }
            if (state != null) {
                this.applyState(state);
            }
        }
        else {
            this.styleName = this.state.label;
        }
        this.stateApplied = true;
    }
    
    /**
     * Receives the preferred inner width, the available inner width and the available inner
     * height, and must set innerWidth and innerHeight.
     */
    protected abstract void layoutContent(final int p0, final int p1, final int p2);
    
    /**
     * Receives the content origin and the left and right horizontal bounds computed in paint.
     */
    protected abstract void paintContent(final int p0, final int p1, final int p2, final int p3, final Graphics p4);
    
    protected abstract String getDefaultLabel();
    
    protected boolean handleSelect(final int n, final int n2) {
        final MenuPanel owner = this.getOwner();
        // True only for a selectable item with an owner, on the fire action, and only if starting
        // the press actually switched to a pressed style.
        return this.appearanceMode != 0 && null != owner && owner.isGameActionFire(n, n2) && this.notifyItemPressedStart();
    }
    
    protected boolean handleSelectDefault(final int n, final int n2) {
        return this.handleSelect(n, n2);
    }
    
    protected boolean handleKey(final int n, final int n2) {
        final MenuPanel owner = this.getOwner();
        // Releasing fire during a press ends the press and runs the default command. The command
        // comes from this item, or from the parent if this item has none, and goes through that
        // item's listener or else the owner. Only this path returns true.
        if (this.appearanceMode != 0 && this.pressed && owner != null && owner.isGameActionFire(n, n2)) {
            this.notifyItemPressedEnd();
            FormItem formItem = this;
            if (this.defaultCommand == null && this.parent != null) {
                formItem = this.parent;
            }
            if (formItem.defaultCommand != null) {
                if (formItem.commandListener != null) {
                    formItem.commandListener.onCommand(formItem.defaultCommand, this);
                }
                else {
                    owner.handleCommand(formItem.defaultCommand);
                }
                return true;
            }
        }
        // Key code -8 runs the CANCEL command with the smallest priority value. A null array entry
        // ends the scan.
        if (n == -8 && this.commands != null) {
            AppCommand appCommand = null;
            final Object[] array = this.commands.toArray();
            for (int i = 0; i < array.length; ++i) {
                final AppCommand appCommand2 = (AppCommand)array[i];
                if (appCommand2 == null) {
                    break;
                }
                if (appCommand2.getCommandType() == Command.CANCEL && (appCommand == null || appCommand.getPriority() > appCommand2.getPriority())) {
                    appCommand = appCommand2;
                }
            }
            if (appCommand != null) {
                if (this.commandListener != null) {
                    this.commandListener.onCommand(appCommand, this);
                }
                else if (owner != null) {
                    owner.handleCommand(appCommand);
                }
            }
        }
        return false;
    }
    
    public void onDefaultCommandChanged() {
    }
    
    /**
     * A repeated start does nothing. The current state is saved before the pressed state is
     * applied, and the result is true only when the style actually changed.
     */
    public boolean notifyItemPressedStart() {
        if (this.pressed) {
            return false;
        }
        this.pressed = true;
        boolean b = false;
        if (this.pressedState != null && this.state != this.pressedState) {
            this.savedState = this.state;
            this.applyState(this.pressedState);
            b = true;
        }
        return b;
    }
    
    public void notifyItemPressedEnd() {
        if (!this.pressed) {
            return;
        }
        this.pressed = false;
        if (this.savedState != null && this.state != this.savedState) {
            // applyState keeps an existing layout manager when the new state has none, so a
            // manager brought in by the pressed state is dropped here by hand.
            final boolean b = this.state.getObject(39) != null && this.savedState.getObject(39) == null;
            this.applyState(this.savedState);
            this.savedState = null;
            if (b) {
                this.layoutManager = null;
            }
        }
    }
    
    /**
     * Pointer coordinates are local to the item. A layout manager gets the event first; otherwise
     * a press inside the outer box acts as a fire key.
     */
    protected boolean handleFocus(final int n, final int n2) {
        return (this.layoutManager != null && this.layoutManager.pointerPressed(n, n2)) || (this.containsLocal(n, n2) && this.handleSelect(0, Canvas.FIRE));
    }
    
    /**
     * A release outside the item still ends a press that is under way, and reports the event as
     * handled.
     */
    protected boolean handleClick(final int n, final int n2) {
        if (this.layoutManager != null && this.layoutManager.pointerReleased(n, n2)) {
            return true;
        }
        if (this.containsLocal(n, n2)) {
            return this.handleKey(0, Canvas.FIRE);
        }
        if (this.pressed) {
            this.notifyItemPressedEnd();
            return true;
        }
        return false;
    }
    
    protected boolean handleDrag(final int n, final int n2) {
        return this.layoutManager != null && this.layoutManager.pointerDragged(n, n2);
    }
    
    public void animate(final long n, final ClipArea clipArea) {
        if (this.label != null) {
            this.label.animate(n, clipArea);
        }
        if (this.layoutBackground != null) {
            this.layoutBackground.animate(this.owner, this, n, clipArea);
        }
        if (this.border != null) {
            this.border.animate(this.owner, this, n, clipArea);
        }
        // An interactive item adds its whole outer box to the clip area on each animation step;
        // the base class reports itself as not interactive.
        if (this.isInteractive()) {
            clipArea.clip(this.getAbsoluteX(), this.getAbsoluteY(), this.contentWidth, this.contentHeight);
        }
        if (this.layoutManager != null) {
            this.layoutManager.animate(n, clipArea);
        }
    }
    
    public boolean isInteractive() {
        return false;
    }
    
    /**
     * Makes sure the own state is applied first, then uses the item's focused state, else the
     * parent's, else the global default.
     */
    public StyleMap getFocusedState() {
        if (!this.stateApplied) {
            if (this.state != null) {
                this.applyState(this.state);
            }
            else {
                this.initialize();
            }
        }
        StyleMap focusedState;
        if (this.focusedState != null) {
            focusedState = this.focusedState;
        }
        else if (this.parent != null) {
            focusedState = this.parent.getFocusedState();
        }
        else {
            focusedState = AppState.focusedState;
        }
        return focusedState;
    }
    
    /**
     * Returns the state in force before focusing, or the empty state when there was none, so the
     * caller can pass it back to defocus. An item that is already focused stays unchanged and
     * returns its current state.
     */
    protected StyleMap focus(StyleMap styleMap, final int n) {
        final StyleMap state = this.state;
        if (!this.focused) {
            if (!this.stateApplied && state != null) {
                this.applyState(state);
            }
            if (styleMap == null) {
                styleMap = this.getFocusedState();
            }
            this.stateApplying = true;
            this.applyState(styleMap);
            this.stateApplying = false;
            this.focused = true;
            if (this.commands != null) {
                this.showCommands();
            }
            return (state != null) ? state : AppState.emptyState;
        }
        return state;
    }
    
    public void showCommands() {
        // Collects this item's commands and those of all its ancestors into the shared list and
        // registers them with the owner for this item.
        FormItem.sharedCommandList.clear();
        this.collectCommands(FormItem.sharedCommandList);
        final MenuPanel owner = this.getOwner();
        if (owner != null) {
            owner.registerCommands(FormItem.sharedCommandList, this);
        }
    }
    
    protected void collectCommands(final CommandSet set) {
        if (this.commands != null) {
            set.addAll(this.commands);
        }
        if (this.parent != null) {
            this.parent.collectCommands(set);
        }
    }
    
    protected boolean dispatchCommand(final AppCommand appCommand) {
        // Runs the default-command hook, then lets the command execute itself. The listener is
        // used only for commands in this item's own list, and an exception from it yields false.
        if (appCommand == this.defaultCommand) {
            this.onDefaultCommandChanged();
        }
        if (appCommand.execute(this, null)) {
            return true;
        }
        if (this.commands != null && this.commandListener != null && this.commands.contains(appCommand)) {
            try {
                this.commandListener.onCommand(appCommand, this);
                return true;
            }
            catch (Exception ex) {
                return false;
            }
        }
        return false;
    }
    
    protected void defocus(final StyleMap state) {
        if (this.pressed) {
            this.notifyItemPressedEnd();
        }
        this.layoutOffset = 0;
        // Without a state to restore, background, border and state are cleared; the next layout
        // then runs initialize and looks up a style again.
        if (state != null) {
            this.applyState(state);
        }
        else {
            this.layoutBackground = null;
            this.border = null;
            this.state = null;
        }
        this.focused = false;
        if (this.commands != null) {
            final MenuPanel owner = this.getOwner();
            if (owner != null) {
                owner.itemUnbound(this);
            }
        }
    }
    
    protected void attach() {
        // A pending state is applied before the hooks, so the background and border from that
        // state are the ones that get onAttach and onShow.
        if (!this.stateApplied && this.state != null) {
            this.applyState(this.state);
        }
        this.attached = true;
        if (this.label != null) {
            this.label.attach();
        }
        if (this.layoutBackground != null) {
            this.layoutBackground.onAttach();
        }
        if (this.border != null) {
            this.border.onShow();
        }
        if (this.layoutManager != null) {
            this.layoutManager.reset();
        }
    }
    
    /**
     * Mirrors attach and also ends any press, so a detached item does not keep the pressed style.
     */
    protected void detach() {
        this.attached = false;
        if (this.label != null) {
            this.label.detach();
        }
        if (this.layoutBackground != null) {
            this.layoutBackground.onDetach();
        }
        if (this.border != null) {
            this.border.onHide();
        }
        if (this.layoutManager != null) {
            this.layoutManager.release();
        }
        if (this.pressed) {
            this.notifyItemPressedEnd();
        }
    }
    
    /**
     * Adds x plus innerX of every ancestor to this item's own x. A label is placed relative to its
     * parent's corner rather than its content, so that parent's innerX is taken off first.
     */
    public int getAbsoluteX() {
        int i = this.x;
        FormItem formItem = this.parent;
        if (formItem != null && formItem.label == this) {
            i -= formItem.innerX;
        }
        while (formItem != null) {
            i += formItem.x + formItem.innerX;
            formItem = formItem.parent;
        }
        return i;
    }
    
    /**
     * Same sum vertically; a Group ancestor also adds its scrollOffset.
     */
    public int getAbsoluteY() {
        int n = this.y;
        FormItem formItem = this.parent;
        if (formItem != null && formItem.label == this) {
            n -= formItem.innerY;
        }
        while (formItem != null) {
            n += formItem.y + formItem.innerY;
            if (formItem instanceof Group) {
                n += ((Group)formItem).scrollOffset;
            }
            formItem = formItem.parent;
        }
        return n;
    }
    
    /**
     * The larger of the outer height and the painted box plus vertical margins.
     */
    public int getHeight() {
        return Math.max(this.contentHeight, this.marginTop + this.drawHeight + this.marginBottom);
    }
    
    public int getInnerLeft() {
        // With hasBorder the box starts at the margin; otherwise it starts at the content edge
        // minus padding.
        if (this.hasBorder) {
            return this.marginLeft;
        }
        return this.innerX - this.paddingLeft;
    }
    
    public int getInnerTop() {
        if (this.hasBorder) {
            return this.marginTop;
        }
        return this.innerY - this.paddingTop;
    }
    
    public void setInitialized(final boolean initialized) {
        this.initialized = initialized;
    }
    
    public boolean isInitialized() {
        return this.initialized;
    }
    
    /**
     * Changing the height moves the content by half the difference when centred, or by all of it
     * when bottom-aligned. For example, growing by 10 moves centred content down by 5.
     */
    public void setHeight(final int contentHeight) {
        final int n = contentHeight - this.contentHeight;
        this.contentHeight = contentHeight;
        this.drawHeight += n;
        if (this.isAlignedCenter()) {
            this.innerY += n / 2;
        }
        else if (this.isAlignedBottom()) {
            this.innerY += n;
        }
    }
    
    public boolean isCompact() {
        return this.compactFlag;
    }
    
    public boolean isPlain() {
        return !(this.compactFlag | this.filledFlag);
    }
    
    public boolean isFilled() {
        return this.filledFlag;
    }
    
    /**
     * Bits 0x30 hold vertical alignment: 0x20 is bottom, 0x30 is centre, and 0x10 or 0 is neither.
     */
    public boolean isAlignedBottom() {
        return (this.style & 0x30) == 0x20;
    }
    
    public boolean isAlignedCenter() {
        return (this.style & 0x30) == 0x30;
    }
    
    public boolean isLayoutVerticalShrink() {
        return (this.style & 0x1000) == 0x1000;
    }
    
    public boolean isLayoutNewlineAfter() {
        return (this.style & 0x200) == 0x200;
    }
    
    /**
     * n greater than n2 moves to the next state; otherwise the item goes back to the state that
     * declared it. If a focused item is not the owner's focused item, the new style is stored on a
     * Group parent and the focused state is applied again on top.
     */
    public void switchState(final int n, final int n2) {
        if (!this.stateApplied && this.state != null) {
            this.applyState(this.state);
        }
        StyleMap styleMap = null;
        if (n > n2) {
            if (this.nextState != null && this.state != this.nextState) {
                styleMap = this.nextState;
            }
        }
        else if (this.nextStateOwner != null && this.state != this.nextStateOwner) {
            styleMap = this.nextStateOwner;
        }
        if (styleMap != null) {
            this.applyState(styleMap);
            if (this.focused) {
                final MenuPanel owner = this.getOwner();
                if (owner == null || owner.focusedItem != this) {
                    if (this.parent instanceof Group) {
                        ((Group)this.parent).itemStyle = styleMap;
                    }
                    this.applyState(this.getFocusedState());
                }
            }
        }
    }
    
    /**
     * Hit test on the content area, with edges inclusive.
     */
    public boolean containsPoint(final int n, final int n2) {
        final int innerY = this.innerY;
        final int innerX = this.innerX;
        return n2 >= innerY && n >= innerX && n2 <= innerY + this.innerHeight && n <= innerX + this.innerWidth;
    }
    
    /**
     * Same test widened by the padding on all sides.
     */
    public boolean containsPointInLabel(final int n, final int n2) {
        final int n3 = this.innerY - this.paddingTop;
        if (n2 >= n3 && n2 <= n3 + this.innerHeight + this.paddingTop + this.paddingBottom) {
            final int n4 = this.innerX - this.paddingLeft;
            return n >= n4 && n <= n4 + this.innerWidth + this.paddingLeft + this.paddingRight;
        }
        return false;
    }
    
    /**
     * Hit test on the whole outer box in local coordinates, with edges inclusive.
     */
    public boolean containsLocal(final int n, final int n2) {
        return n2 >= 0 && n2 <= this.contentHeight && n >= 0 && n <= this.contentWidth;
    }
    
    /**
     * Converts the point into the child's coordinates using its x and y; false for a null child.
     */
    public boolean containsIn(final int n, final int n2, final FormItem formItem) {
        return formItem != null && formItem.containsLocal(n - formItem.x, n2 - formItem.y);
    }
    
    public void clipInner(final ClipArea clipArea, final int n, final int n2, final int n3, final int n4) {
        clipArea.clip(this.getAbsoluteX() + this.innerX + n, this.getAbsoluteY() + this.innerY + n2, n3, n4);
    }
    
    /**
     * The clip rectangle is grown by one pixel on every side around the box's outer edge.
     */
    public void clipOuter(final ClipArea clipArea, final int n, final int n2, final int n3, final int n4) {
        clipArea.clip(this.getAbsoluteX() + this.getInnerLeft() + n - 1, this.getAbsoluteY() + this.getInnerTop() + n2 - 1, n3 + 2, n4 + 2);
    }
    
    static {
        sharedCommandList = new CommandSet();
    }
}
