/*
 * Handles touches on a tag's drag area and rotate handle, chosen by the touched view's tag string.
 * On the drag area a press records raw start coordinates and brings the tag to the front, moves
 * past the slop shift the tag by each raw delta, and a release without dragging posts a
 * SelectTagRunnable. On the rotate handle each move turns the tag by the change in angle around
 * its center. Every event is consumed by returning true.
 */
package app.sticker;

import android.view.MotionEvent;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import app.rating2.SettingsHolder;
import app.analytics.AnalyticsHelper;

public class TagTouchListener implements View.OnTouchListener {
	public final Tag tag;

	public TagTouchListener(Tag tag) {
		this.tag = tag;
	}

	@Override
	public boolean onTouch(View v, MotionEvent action) {

		// v.getTag() must not be null here; views with any other tag fall through and are still
		// consumed.
		if (v.getTag().equals("DraggableViewGroup")) {
			switch (action.getAction()) {

			case MotionEvent.ACTION_DOWN:

				boolean enabled = SettingsHolder.enabled;
				
				Tag.setTouchStartCenterX(tag, action.getRawX());
				Tag.setTouchStartCenterY(tag, action.getRawY());

				if (Tag.getTouchListener(tag) != null) {
					
					Tag.OnTagTouchListener listener = Tag.getTouchListener(tag);
					Tag.getTouchStartCenterX(tag);
					Tag.getTouchStartCenterY(tag);
					
					// The touch listener is assumed to be an EmptyTagTouchListener; any other type
					// makes the cast throw.
					TagStickerView.EmptyTagTouchListener emptyTouchListener = (TagStickerView.EmptyTagTouchListener) listener;
					TagStickerView.setInterceptTouch(emptyTouchListener.tagStickerView, true);
					TagStickerView.bringTagToFront(emptyTouchListener.tagStickerView, tag);
				}

				
				// touchStartDistance and touchStartAngle hold the last raw X and Y, not a distance
				// or angle.
				Tag.setTouchStartDistance(tag, action.getRawX());
				Tag.setTouchStartAngle(tag, action.getRawY());
				break;

			case MotionEvent.ACTION_MOVE:
				
				String s = AnalyticsHelper.newBuilder("isMoved: ").append(Tag.isDragging(tag)).toString();
				boolean enabledOnMoveCheck = SettingsHolder.enabled;
				// Until dragging starts, moves are consumed without shifting the tag; with a slop
				// of 16, a move of 10 right and 3 down stays a press because 3 is not above 8.
				if (!Tag.isDragging(tag)) {
					// dragging starts only once the finger moved past half the touch slop on both axes
					if (Math.abs(action.getRawX() - Tag.getTouchStartCenterX(tag)) > Tag.getTouchSlop(tag) * 0.5F
							&& Math.abs(action.getRawY() - Tag.getTouchStartCenterY(tag)) > Tag.getTouchSlop(tag) * 0.5F) {
						
						Tag.setDragging(tag, true);
						boolean enabledOnDrag = SettingsHolder.enabled;
					}
					if (!Tag.isDragging(tag)) {
						return true;
					}
				}
				
				String s1 = AnalyticsHelper.newBuilder("sticker view action move: ").append(Tag.isDragging(tag)).toString();
				boolean enabledOnMove = SettingsHolder.enabled;
				// Delta since the previous event, so a finger going from raw X 200 to 212 moves
				// the tag 12 right.
				float distanceX = action.getRawX() - Tag.getTouchStartDistance(tag);
				float distanceY = action.getRawY() - Tag.getTouchStartAngle(tag);
				tag.setX(tag.getX() + distanceX);
				tag.setY(tag.getY() + distanceY);
				
				if (Tag.isDragging(tag) && Tag.getTouchListener(tag) != null) {
					Tag.OnTagTouchListener listener = Tag.getTouchListener(tag);
					TagStickerView.EmptyTagTouchListener emptyTagTouchListener = (TagStickerView.EmptyTagTouchListener) listener;
					TagStickerView.selectTag(emptyTagTouchListener.tagStickerView, tag);
				}
				
				Tag.setTouchStartDistance(tag, action.getRawX());
				Tag.setTouchStartAngle(tag, action.getRawY());
				break;

			case MotionEvent.ACTION_UP:
				
				String s2 = AnalyticsHelper.newBuilder("sticker view action up: ").append(Tag.isDragging(tag)).toString();
				boolean enabled1 = SettingsHolder.enabled;
				// A release without dragging counts as a tap; when the controller is editing, the
				// add-tag fragment is shown and selection waits 150 ms.
				if (!Tag.isDragging(tag)) {
					if (Tag.getTouchListener(tag) != null) {
						
						Tag.OnTagTouchListener listener = Tag.getTouchListener(tag);
						
						TagStickerView.EmptyTagTouchListener emptyListener = (TagStickerView.EmptyTagTouchListener) listener;
						long delay = 0;
						if (TagStickerView.getController(emptyListener.tagStickerView).isEditing()) {
							delay = 150;
							TagStickerView.showAddTagFragmentOf(emptyListener.tagStickerView);
						}
						emptyListener.tagStickerView.postDelayed(new SelectTagRunnable(emptyListener, tag, delay), delay);
					}
				}
				// Reset so the next gesture starts undragged.
				Tag.setDragging(tag, false);
				break;
			default:
				break;
			}
		} else if (v.getTag().equals("iv_rotate")) {

			switch (action.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				boolean enabled3 = SettingsHolder.enabled;
				// Rotation uses coordinates local to the rotate handle, unlike the raw ones used
				// for dragging.
				Tag.setTouchStartX(tag, action.getX());
				Tag.setTouchStartY(tag, action.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				
				boolean enabled4 = SettingsHolder.enabled;
				// touchStartRotation and touchStartScaleX hold the current X and Y of this move.
				Tag.setTouchStartRotation(tag, action.getX());
				Tag.setTouchStartScaleX(tag, action.getY());
				
				// Angles in degrees of the previous and current points around the tag's center;
				// going from (10, 0) to (0, 10) relative to it, atan2 gives 0 and 90, adding 90
				// degrees.
				double angle1 = (180 * Math.atan2(Tag.getTouchStartY(tag) - Tag.getCenterY(tag), Tag.getTouchStartX(tag) - Tag.getCenterX(tag))) / Math.PI;
				double angle2 = (180 * Math.atan2(Tag.getTouchStartScaleX(tag) - Tag.getCenterY(tag), Tag.getTouchStartRotation(tag) - Tag.getCenterX(tag))) / Math.PI;
				
				double newAngle = Tag.getRotationAngleOf(tag) + (angle2 - angle1);
				Tag.setRotationAngle(tag, (float) newAngle);
				tag.setRotation(Tag.getRotationAngleOf(tag));
				
				
				String s3 = "getRotation(): " + tag.getRotation();
				boolean enabled2 = SettingsHolder.enabled;
				
				if (Tag.getTouchListener(tag) != null) {
					Tag.OnTagTouchListener listener = Tag.getTouchListener(tag);
					((TagStickerView.EmptyTagTouchListener) listener).onTagChanged(tag, Tag.getRotationAngleOf(tag), angle2 - angle1);
				}
				
				// The current point becomes the previous one for the next move.
				Tag.setTouchStartX(tag, Tag.getTouchStartRotation(tag));
				Tag.setTouchStartY(tag, Tag.getTouchStartScaleX(tag));
				tag.postInvalidate();
				break;

			case MotionEvent.ACTION_UP:
				
				boolean enabled5 = SettingsHolder.enabled;
				break;
			default:
				break;
			}
		}

		return true;
	}
}
