/*
 * Menu row component that either triggers its command or, when cascading, opens a submenu Group.
 * Layout reserves room for a right-pointing arrow, and paint draws the arrow and, while open, the
 * submenu beside the row inside the current clip. The open flag routes keys, clicks, drags and
 * focus to the submenu in its own coordinates, using the offsets stored during painting. Closing
 * happens on LEFT, on unhandled keys, on outside clicks, on detach and on defocus. subMenu must be
 * set before setOpen(true), since opening calls it without a null check.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu item that opens new submenu if 'cascading' is set.
 */
public class SubMenuItem extends Component {
	protected final AppCommand menuItem;
	
	protected Group subMenu;
	
	/**
	 * If set - selecting this item will open a submenu.
	 */
	protected boolean cascading;
	
	private int arrowWidth = 5;
	
	private int arrowHeight = 5;
	
	private int arrowOffset;
	
	private Image arrowImage;
	
	private boolean open;
	
	public SubMenuItem(AppCommand menuItem, FormItem owner, StyleMap style) {
		super(null, menuItem.getLabel(), null, 
    		style == null ? menuItem.getStyle() : style);
		
		// The handlers below act on fire and RIGHT only when appearanceMode is nonzero.
		appearanceMode = 3;
		
		this.menuItem = menuItem;
		this.parent = owner;
	}

	protected void layoutContent(int firstLineWidth, int availWidth, int availHeight) {
		if (cascading) {
			// Space for the arrow and its gap is removed before the text layout and added back to
			// innerWidth afterwards.
			firstLineWidth -= arrowWidth + paddingHorizontal;
			availWidth -= arrowWidth + paddingHorizontal;
		}
		
		super.layoutContent(firstLineWidth, availWidth, availHeight);
		
		if (cascading) {
			innerWidth += arrowWidth + paddingHorizontal;
			
			// A taller arrow grows the row; otherwise the arrow is centered, e.g. innerHeight 15
			// and arrowHeight 5 give offset 5.
			if (arrowHeight > innerHeight) {
				innerHeight = arrowHeight;
			} else {
				arrowOffset = (innerHeight - arrowHeight) / 2;
			}
		}
	}

	public void paint(int x, int y, int leftClip, int rightClip, Graphics g) {
		super.paint(x, y, leftClip, rightClip, g);

		if (cascading) {
			paintArrow(x, y, leftClip, rightClip, g);
		}
	}

	protected void paintArrow(int x, int y, int leftClip, int rightClip, Graphics g) {
		if (arrowImage != null) {
			int arrowHeight = arrowImage.getHeight();
			g.drawImage(arrowImage,
						rightClip, y + (innerHeight - arrowHeight)/2, Graphics.RIGHT | Graphics.TOP);
		} else {
			int leftPoint = rightClip - arrowWidth;
			int topPoint = y + arrowOffset;
			// Right-pointing triangle: with arrowWidth 5, arrowHeight 5 and rightClip 100 the
			// points are (95,top), (100,top+2) and (95,top+5).
			g.fillTriangle(leftPoint, topPoint,
						   rightClip, topPoint + arrowHeight/2,
						   leftPoint, topPoint + arrowHeight);
		}
		
		if (open) {
			// position the submenu next to the item, kept inside the clip area.
			int oldY = y;
			
			int clipX = g.getClipX();
			int clipWidth = g.getClipWidth();
			int clipY = g.getClipY() - 1;
			int clipHeight = g.getClipHeight();
			
			// The submenu is offered two thirds of the clip width and reports its real width and
			// height after layout.
			int width = clipWidth * 2 / 3;

			int available = availableHeight;
			
			width = subMenu.computeWidth(width, width, available);
			int height = subMenu.contentHeight;
			
			int xMenu;
			// The submenu goes right of the row if it fits; else flush against the clip's right
			// edge if that leaves it more than 10 pixels right of leftClip; else left of the row
			// but not past clipX. For example, with clipX 0, clipWidth 240, width 160, rightClip
			// 200 and leftClip 20, 80 > 30 gives xMenu 79.
			if (rightClip + paddingHorizontal + width < clipX + clipWidth) {
				xMenu = rightClip + paddingHorizontal;
			} else {
				if (clipX + clipWidth - width > leftClip + 10) {
					xMenu = clipX + clipWidth - (width + 1);
				} else {
					xMenu = Math.max(leftClip - width, clipX);				
				}
			}
			
			// The submenu is shifted up until its bottom fits the clip, but never above clipY.
			if (y + height > clipY + clipHeight) {
				y -= y + height - (clipY + clipHeight);
				
				if (y < clipY) {
					y = clipY;
				}
			}

			// Offsets relative to the row are kept so pointer handlers can translate coordinates
			// into the submenu.
			subMenu.x = xMenu - leftClip;
			subMenu.y = y - oldY;
			subMenu.setMaxHeight(clipHeight);
			subMenu.paint(xMenu, y, xMenu, xMenu + width, g);
		}
	}

	protected boolean handleSelect(int keyCode, int type) {
		// While open, LEFT (other than key 4) re-presses this row. Other keys go to the submenu,
		// and if it declines them, keys 1 to 9 press submenu item 0 to 8, which must be a
		// SubMenuItem.
		boolean handled = getOwner().isGameActionFire(keyCode, type);

		if (open) {
			if (type == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
				notifyItemPressedStart();
			} else {
				subMenu.fromKeyboard = true;

				if (!subMenu.handleSelect(keyCode, type)) {
					// check whether the key is from one to nine.
					// if so, then focus corresponding submenu item.
					if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
						int idx = keyCode - Canvas.KEY_NUM1;
						if (idx < subMenu.getItemCount()) {
							SubMenuItem item = (SubMenuItem) subMenu.getItem(idx);
							return item.notifyItemPressedStart();
						}
					}


					notifyItemPressedStart();
				}
			}
			return true;
		} else {
			if (cascading && appearanceMode != 0) {
				if (handled || (type == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6)) {
					return notifyItemPressedStart();
				}
			} else if (handled && appearanceMode != 0) {
				return notifyItemPressedStart();
			}

			return super.handleSelect(keyCode, type);
		}
	}

	/**
	 * Keys reach the default handling only when the row is neither pressed nor open.
	 */
	protected boolean handleKey(int keyCode, int type) {
		if (!pressed && !open) {
			return super.handleKey(keyCode, type);
		}

		if (open) {
			if (type == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
				setOpen(false);
				notifyItemPressedEnd();
			} else {
				// Unhandled digit keys fire the matching submenu item, unhandled UP and DOWN
				// return false so the caller can move focus, and any other unhandled key closes
				// the submenu.
				boolean handled = subMenu.handleKey(keyCode, type);
				
				if (!handled) {
					if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
						int idx = keyCode - Canvas.KEY_NUM1;
						if (idx < subMenu.getItemCount()) {
							SubMenuItem item = (SubMenuItem) subMenu.getItem(idx);
							if (item.appearanceMode != 0) {
								item.handleKey(0, Canvas.FIRE);
								return true;							
							}
						}
						return false;
					} else if (type == Canvas.UP || type == Canvas.DOWN) {
						return false;
					}
					
					setOpen(false);
					notifyItemPressedEnd();
				}
			}

			return true;
		} else {
			boolean handled = getOwner().isGameActionFire(keyCode, type);

			// When closed, fire or RIGHT (other than key 6) opens a cascading item, while fire on
			// a plain item selects its command through the owner.
			if (cascading && appearanceMode != 0) {
				if (handled || (type == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6)) {
					notifyItemPressedEnd();
					setOpen(true);
					return true;
				}
			} else if (handled && appearanceMode != 0) {
				notifyItemPressedEnd();
				getOwner().selectItem(menuItem);
				return true;
			}
			
			
			return super.handleKey(keyCode, type);
		}
	}

	protected boolean handleFocus(int x, int y) {
		boolean focus = false;
		
		if (open) {
			subMenu.handleFocus(x - subMenu.x, y - subMenu.y);
			
			focus = true;
		}
		
		return focus ? true : super.handleFocus(x, y);
	}
	
	protected boolean handleClick(int x, int y) {
		boolean clicked = false;
		
		if (open) {
			x -= subMenu.x;
			y -= subMenu.y;
			
			clicked = subMenu.handleClick(x, y);
			
			// A click the submenu rejects, or one outside it, closes the submenu and is still
			// consumed.
			if (!clicked || !subMenu.containsLocal(x, y)) {
				setOpen(false);
				clicked = true;
			}
		}
		
		return clicked ? true : super.handleClick(x, y);
	}
	
	protected boolean handleDrag(int x, int y) {
		boolean clicked = false;
		
		if (open) {
			clicked = subMenu.handleDrag(x - subMenu.x, y - subMenu.y);
		}
		
		return clicked ? true : super.handleDrag(x, y);
	}
	
	public boolean containsLocal(int x, int y) {
		if (open) {
			int localX = x - subMenu.x;
			int localY = y - subMenu.y;
			
			if (subMenu.containsLocal(localX, localY)) return true;
		}
		
		return super.containsLocal(x, y);
	}
	
	public void setOpen(boolean open) {
		this.open = open;
		
		if (open) {
			// Opening attaches the submenu, gives it this row's focused state and focuses its
			// first child; closing clears child focus and resets scrolling.
			subMenu.attach();
			subMenu.focus(getFocusedState(), 0);
			subMenu.focusChild(0);
		} else if (subMenu != null) {
			subMenu.detach();
			subMenu.focusChild(-1);
			subMenu.setScrollOffset(0);
		}
	}
	
	public void applyState(StyleMap style) {
		super.applyState(style);
		
		if (cascading) {
			// The arrow image comes from style key 146 and sets the arrow size. A load failure
			// keeps the previous arrow, or the drawn triangle.
			String arrow = style.getString(146);
			if (arrow != null) {
				try {
					arrowImage = AppState.loadImage(arrow, this, true);
					arrowWidth = arrowImage.getWidth();
					arrowHeight = arrowImage.getHeight();
				} catch (IOException ioe) {
					// ignore exception.
				}
			}
		}

		if (cascading && arrowImage == null) {
			if (font == null) {
				font = Font.getDefaultFont();
			}

			// Only a zero width takes the font height, giving a square arrow.
			if (arrowWidth == 0) {
				arrowWidth = font.getHeight();
				arrowHeight = arrowWidth;
			}
		}
	}
 
	public void applyStyleInternal(StyleMap style, boolean inherited) {
		super.applyStyleInternal(style, inherited);
	}

	public void animate(long timeMillis, ClipArea area) {
		super.animate(timeMillis, area);
		// The submenu animates only while open and this row is focused.
		if (open && focused) {
			subMenu.animate(timeMillis, area);
		}
	}

	protected void detach() {
		// A cascading row always detaches its submenu, and closes it if open, before detaching
		// itself.
		if (cascading) {
			this.subMenu.detach();
			if (open) {
				setOpen(false);
			}
		}
		
		super.detach();		
	}

	protected void defocus(StyleMap style) {
		// Losing focus closes an open submenu before the base style change.
		if (open) {
			setOpen(false);
		}
		super.defocus(style);
	}
}
