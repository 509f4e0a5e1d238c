/*
 * Builds and serves a fixed catalogue of free-layout collage styles. Each style is a
 * TPhotoFreeFrameLayoutInfo with an icon path, a name and a list of TPhotoFreeComposeLayoutInfo
 * slots, and each slot carries a position, scale, rotateRadius and centre-align flag. Two instance
 * lists hold the catalogue, one per FreeComposeType, and both start empty. initSquareStyles and
 * initRectStyles fill them the first time getStyles, ensureLoaded or getAllStylesByComposeCount
 * needs them, so callers never have to load anything first. The query methods select styles by the
 * size of their layoutInfoes list, from one list or from both in square-then-rect order, and they
 * return the cached style objects rather than copies.
 */
package com.calmedex.service.material;

import android.graphics.Point;

import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeLayoutInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no static state: each instance builds and holds its own forty style objects, twenty per
 * list, the first time they are asked for. Reusing one instance avoids building the catalogue more
 * than once.
 */
public class TComposeFreeStyleManager {
	/**
	 * In getStyles, COMPOSE_11 selects squareStyles and COMPOSE_43 selects rectStyles. Any other
	 * value, which with two constants can only be null, gets a fresh empty list.
	 */
	public enum FreeComposeType {
		COMPOSE_11, COMPOSE_43
	}

	/**
	 * Styles for COMPOSE_11, filled by initSquareStyles with twenty entries that never set isRect.
	 * An empty list means not yet loaded: every reader checks size() == 0 and runs the
	 * initializer, so a list emptied from outside is rebuilt on the next read.
	 */
	private List<TPhotoFreeFrameLayoutInfo> squareStyles = new ArrayList<TPhotoFreeFrameLayoutInfo>();
	/**
	 * Styles for COMPOSE_43, filled by initRectStyles with twenty entries. They match the square
	 * ones one to one but set isRect to true and carry _rect_ in the name. Its emptiness is
	 * checked separately from squareStyles, so either list can be loaded while the other is still
	 * empty.
	 */
	private List<TPhotoFreeFrameLayoutInfo> rectStyles = new ArrayList<TPhotoFreeFrameLayoutInfo>();

	/**
	 * Returns a new list with the styles of one type whose layoutInfoes size equals count, in the
	 * order the initializer added them. The list itself is new, but its elements are the cached
	 * objects, so editing a returned style changes the catalogue. Example: with COMPOSE_11 and
	 * count 3 the candidates are the four threeframe blocks, which each call addLayoutInfo three
	 * times, in the order freethreeframe_1 to freethreeframe_4. A null type yields an empty
	 * result.
	 */
	public List<TPhotoFreeFrameLayoutInfo> getStylesByComposeCount(FreeComposeType type, int count) {
		// Loading happens inside getStyles, so this may run initSquareStyles or initRectStyles on
		// the first call for that type, and no earlier load call is needed.
		List<TPhotoFreeFrameLayoutInfo> styles = getStyles(type);
		List<TPhotoFreeFrameLayoutInfo> ret = new ArrayList<TPhotoFreeFrameLayoutInfo>();
		for (int i = 0; i < styles.size(); i++) {
			TPhotoFreeFrameLayoutInfo style = styles.get(i);
			// Only an exact match counts. A count of zero, a negative count or one above nine
			// matches no block's number of addLayoutInfo calls, and the result is then an empty
			// list, never null.
			if (style.layoutInfoes.size() == count) {
				ret.add(style);
			}
		}
		return ret;
	}

	/**
	 * Hands back the cached list itself, not a copy, so anything a caller adds, removes or
	 * reorders changes what later calls return. Removing every element makes the next call run the
	 * initializer again and repopulate it. Removing only some elements leaves the list non-empty,
	 * so nothing is restored.
	 */
	public List<TPhotoFreeFrameLayoutInfo> getStyles(FreeComposeType type) {
		List<TPhotoFreeFrameLayoutInfo> styles = null;
		// The enum constants are compared by reference, so a null type fails both tests without
		// throwing and reaches the else branch.
		if (type == FreeComposeType.COMPOSE_11) {
			// The initializers only append. This emptiness check is what stops a second run from
			// adding a duplicate of every style.
			if (squareStyles.size() == 0) {
				initSquareStyles();
			}
			styles = squareStyles;
		} else if (type == FreeComposeType.COMPOSE_43) {
			if (rectStyles.size() == 0) {
				initRectStyles();
			}
			styles = rectStyles;
		} else {
			// Reached only with a null type. A fresh empty list lets callers iterate without a
			// null check, and it is not stored, so each such call allocates a new one.
			styles = new ArrayList<TPhotoFreeFrameLayoutInfo>();
		}
		return styles;
	}

	/**
	 * Searches both catalogues and returns a new list with the matching square styles first, then
	 * the matching rect styles, each group in initializer order. For count 1 that gives
	 * freeoneframe_1, freeoneframe_2, freeoneframe_rect_1 and freeoneframe_rect_2. For count 2 it
	 * gives the four twoframe squares followed by their four rect twins.
	 */
	public List<TPhotoFreeFrameLayoutInfo> getAllStylesByComposeCount(int count) {
		// The loops below read both fields directly instead of going through getStyles, so both
		// lists must be filled here first or the loops would see empty lists.
		ensureLoaded();
		List<TPhotoFreeFrameLayoutInfo> ret = new ArrayList<TPhotoFreeFrameLayoutInfo>();
		for (int i = 0; i < squareStyles.size(); i++) {
			TPhotoFreeFrameLayoutInfo style = squareStyles.get(i);
			if (style.layoutInfoes.size() == count) {
				ret.add(style);
			}
		}
		// The rect styles reuse the square icon paths, so a caller showing icons from this result
		// sees each icon twice. Only name and isRect tell the twins apart.
		for (int i = 0; i < rectStyles.size(); i++) {
			TPhotoFreeFrameLayoutInfo style = rectStyles.get(i);
			if (style.layoutInfoes.size() == count) {
				ret.add(style);
			}
		}
		return ret;

	}

	/**
	 * Fills whichever list is still empty and leaves a loaded list untouched, so later calls cost
	 * only two size checks. Calling it early builds the whole catalogue up front instead of on the
	 * first query.
	 */
	public void ensureLoaded() {
		if (squareStyles.size() == 0) {
			initSquareStyles();
		}
		// Checked independently of the square list, so after getStyles(COMPOSE_11) has run, this
		// call fills only the rect list.
		if (rectStyles.size() == 0) {
			initRectStyles();
		}
	}

	/**
	 * Appends twenty styles in a fixed order: two with one slot, four with two, four with three,
	 * five with four, then one each with five to nine slots. It never clears the list, which is
	 * why every caller checks for emptiness first. Positions lie between 50 and 247 on each axis,
	 * scales range from 0.6 to 1.5, rotateRadius from -0.3 to 0.3, and every slot sets
	 * isCenterAlignMode to true.
	 */
	private void initSquareStyles() {
		// The two locals are reassigned for every style and every slot. Each add receives a newly
		// constructed object, so no two styles or slots share an instance, and editing one cached
		// slot cannot affect another.
		TPhotoFreeFrameLayoutInfo frameInfo = new TPhotoFreeFrameLayoutInfo();
		TPhotoFreeComposeLayoutInfo layoustInfo = new TPhotoFreeComposeLayoutInfo();

		// freeoneframe_1 has a single slot at (153, 153), scaled 1.5 and turned by -0.3.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		// Every style in both lists is typed ASSET and paired with an icon string under the
		// freestyle/ prefix.
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/oneframe_1.jpg";
		frameInfo.name = "freeoneframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		// Point holds integer coordinates, so every position in this catalogue is a whole number.
		layoustInfo.position = new Point(153, 153);
		layoustInfo.isCenterAlignMode = true;
		// freeoneframe_2 below repeats this slot with the sign flipped to 0.3. Paired styles and
		// neighbouring slots often alternate signs in the same way.
		layoustInfo.rotateRadius = -0.3f;
		layoustInfo.scale = 1.5f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Mirror of freeoneframe_1: same centre and scale, opposite turn.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/oneframe_2.jpg";
		frameInfo.name = "freeoneframe_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(153, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.3f;
		layoustInfo.scale = 1.5f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Two slots of scale 1.1 on a diagonal: x rises from 100 to 206 while y falls from 200 to
		// 106, with opposite turns of 0.2 and -0.2.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/twoframe_1.jpg";
		frameInfo.name = "freetwoframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(100, 200);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);

		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(206, 106);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// The other diagonal: (206, 206) is added first, then (106, 106). The two slots are 100
		// apart on both axes and turn by 0.1 and -0.2.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/twoframe_2.jpg";
		frameInfo.name = "freetwoframe_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(206, 206);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(106, 106);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Side by side on y 153. x 82 and 224 are each 71 from 153, so the pair is mirrored about
		// x 153, and the turns of 0.2 and -0.2 are mirrored too.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/twoframe_3.jpg";
		frameInfo.name = "freetwoframe_3";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(82, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(224, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// An uneven pair: a larger slot at (115, 180) scaled 1.3 and a smaller one at (230, 80)
		// scaled 0.8. The second slot sets rotateRadius before isCenterAlignMode; these are
		// independent field writes, so the order has no effect.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/twoframe_4.jpg";
		frameInfo.name = "freetwoframe_4";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(115, 180);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 1.3f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 80);
		layoustInfo.rotateRadius = -0.3f;
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// One unrotated slot at (96, 153) scaled 1.2, plus two slots of scale 0.8 at x 230, one at
		// y 75 and one at y 231, turned -0.2 and 0.2.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/threeframe_1.jpg";
		frameInfo.name = "freethreeframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(96, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 231);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// The three-slot layout flips sides: the large unrotated slot moves to (210, 130), and the
		// two smaller ones sit at x 80 with different scales, 0.7 and 0.9.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/threeframe_2.jpg";
		frameInfo.name = "freethreeframe_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(210, 130);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(80, 70);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.7f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(80, 210);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Three slots of equal scale 0.9 at (85, 85), (140, 221) and (230, 100), with turns of
		// 0.2, -0.2 and -0.1.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/threeframe_3.jpg";
		frameInfo.name = "freethreeframe_3";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(85, 85);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(140, 221);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 100);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// A small slot of scale 0.6 at (60, 60) turned 0.3, followed by two unrotated slots of
		// scale 1.2 at (100, 206) and (206, 100), whose coordinates are swapped versions of each
		// other.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/threeframe_4.jpg";
		frameInfo.name = "freethreeframe_4";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 60);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.3f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(100, 206);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(206, 100);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Two slots of scale 1.0 at (90, 216) and (210, 95), followed by two of scale 0.7 at (71,
		// 71) and (235, 235). The smaller pair lies on the line where x equals y.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/fourframe_1.jpg";
		frameInfo.name = "freefourframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(90, 216);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(210, 95);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(71, 71);
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.7f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(235, 235);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.7f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// The same large unrotated first slot as freethreeframe_1, at (96, 153) scaled 1.2, plus
		// three slots of scale 0.6 near x 230 at y 60, 153 and 246. Those rows are 93 apart: 153 -
		// 60 = 93 and 246 - 153 = 93.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/fourframe_2.jpg";
		frameInfo.name = "freefourframe_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(96, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(234, 60);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 153);
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(234, 246);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Roughly a two-by-two grid with columns near x 86 and 220. The pair at y 86 and 96 is
		// scaled 0.9, and the pair at y 220 and 230 is scaled 0.8.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/fourframe_3.jpg";
		frameInfo.name = "freefourframe_3";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(86, 86);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(220, 96);
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(86, 220);
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(220, 230);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// One unrotated slot of scale 1.2 at (153, 100), plus a row of three slots of scale 0.6 on
		// y 247 at x 70, 153 and 236, each 83 from the next.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/fourframe_4.jpg";
		frameInfo.name = "freefourframe_4";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(153, 100);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(70, 247);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 247);
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(236, 247);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Four slots of scale 0.8 around (153, 153), each offset 83 along one axis: 153 - 70 = 83
		// and 236 - 153 = 83. They are added in the order x 70, y 70, x 236, y 236.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/fourframe_5.jpg";
		frameInfo.name = "freefourframe_5";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(70, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(153, 70);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(236, 153);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 236);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Five slots of scale 0.8 at (60, 143), (143, 50), (246, 123), (103, 246) and (230, 240),
		// with turns alternating in sign. It is the only square block with five addLayoutInfo
		// calls, so a count of 5 can select only it from this list.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/fiveframe_1.jpg";
		frameInfo.name = "freefiveframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 143);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(143, 50);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(246, 123);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(103, 246);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(230, 240);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Two columns of three slots of scale 0.8, at x 75 and x 225, each on rows y 75, 150 and
		// 225, spaced 75 apart. The whole first column is added before the second.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/sixframe_1.jpg";
		frameInfo.name = "freesixframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(75, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(75, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(75, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 225);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// The columns move out to x 60 and x 240 on the same rows, and a seventh, unrotated slot
		// is added last at (153, 153), between them.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/sevenframe_1.jpg";
		frameInfo.name = "freesevenframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 225);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		// This last column slot is unrotated here, while the matching slot in the eight- and
		// nine-slot styles turns 0.1.
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 153);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// The same six column slots as the seven-slot style, but the single centre slot becomes
		// two unrotated slots at (153, 100) and (153, 200), 100 apart on y.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/eightframe_1.jpg";
		frameInfo.name = "freeeightframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 225);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 100);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 200);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		squareStyles.add(frameInfo);

		// Three columns: x 60 and 240 as before, plus a middle column at x 153 on rows 75, 150 and
		// 225, whose three slots are unrotated. At nine slots it is the largest style, which sets
		// the upper limit on useful count values.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.icon = "freestyle/nineframe_1.jpg";
		frameInfo.name = "freenineframe_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 225);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 75);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 150);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 225);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		// Last append. The list now holds twenty styles, so later emptiness checks skip this
		// method.
		squareStyles.add(frameInfo);

	}

	/**
	 * Appends twenty styles that match initSquareStyles one to one and in the same order. Each
	 * reuses the square icon path, sets isRect to true and inserts _rect_ into the name. Slot
	 * values are copied from the square twin except in the first three styles, so a layout change
	 * meant for both types has to be made in both methods.
	 */
	private void initRectStyles() {
		// As in initSquareStyles, the locals are reused but each add stores a freshly constructed
		// object.
		TPhotoFreeFrameLayoutInfo frameInfo = new TPhotoFreeFrameLayoutInfo();
		TPhotoFreeComposeLayoutInfo layoustInfo = new TPhotoFreeComposeLayoutInfo();

		// Twin of freeoneframe_1 with the same scale of 1.5 and turn of -0.3. The slot's y is 204
		// instead of 153, while x stays 153.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		// Apart from the name and a few slot values, this is the only field that differs from the
		// square twin; the square initializer never sets it.
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/oneframe_1.jpg";
		frameInfo.name = "freeoneframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(153, 204);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.3f;
		layoustInfo.scale = 1.5f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// The same shift to y 204 as the previous style, with the opposite turn of 0.3.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/oneframe_2.jpg";
		frameInfo.name = "freeoneframe_rect_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(153, 204);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.3f;
		layoustInfo.scale = 1.5f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Differs from freetwoframe_1 only in the first slot's x, 90 instead of 100. The second
		// slot at (206, 106) is unchanged.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/twoframe_1.jpg";
		frameInfo.name = "freetwoframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(90, 200);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);

		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(206, 106);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// From here to the end, every rect style copies its square twin's positions, scales and
		// turns exactly.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/twoframe_2.jpg";
		frameInfo.name = "freetwoframe_rect_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(206, 206);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(106, 106);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/twoframe_3.jpg";
		frameInfo.name = "freetwoframe_rect_3";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(82, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(224, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 1.1f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Copies its twin down to the field order of the second slot, where rotateRadius is
		// written before isCenterAlignMode, with no effect on the result.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/twoframe_4.jpg";
		frameInfo.name = "freetwoframe_rect_4";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(115, 180);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 1.3f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 80);
		layoustInfo.rotateRadius = -0.3f;
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// First of the four three-slot rect styles. getAllStylesByComposeCount(3) lists these four
		// after all four square three-slot styles.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/threeframe_1.jpg";
		frameInfo.name = "freethreeframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(96, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 231);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/threeframe_2.jpg";
		frameInfo.name = "freethreeframe_rect_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(210, 130);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(80, 70);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.7f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(80, 210);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/threeframe_3.jpg";
		frameInfo.name = "freethreeframe_rect_3";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(85, 85);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(140, 221);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(230, 100);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Like its twin, this style has a small rotated slot first and two unrotated slots of
		// scale 1.2 with swapped coordinates.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/threeframe_4.jpg";
		frameInfo.name = "freethreeframe_rect_4";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 60);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.3f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(100, 206);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(206, 100);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// First of the five four-slot rect styles, kept in the same order as fourframe_1 to
		// fourframe_5 in the square list.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/fourframe_1.jpg";
		frameInfo.name = "freefourframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(90, 216);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(210, 95);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 1f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(71, 71);
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.7f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(235, 235);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.7f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same column of three slots of scale 0.6 at y 60, 153 and 246 as freefourframe_2.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/fourframe_2.jpg";
		frameInfo.name = "freefourframe_rect_2";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(96, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(234, 60);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 153);
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(234, 246);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same rough two-by-two grid as freefourframe_3, with the pair scaled 0.9 added before the
		// pair scaled 0.8.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/fourframe_3.jpg";
		frameInfo.name = "freefourframe_rect_3";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(86, 86);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(220, 96);
		layoustInfo.rotateRadius = 0.2f;
		layoustInfo.scale = 0.9f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(86, 220);
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(220, 230);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same layout as freefourframe_4: the slot of scale 1.2 at (153, 100), then the row on y
		// 247 with x spaced 83 apart.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/fourframe_4.jpg";
		frameInfo.name = "freefourframe_rect_4";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(153, 100);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 1.2f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(70, 247);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.15f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 247);
		layoustInfo.rotateRadius = -0.2f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(236, 247);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.6f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same four slots as freefourframe_5, each 83 from (153, 153) along one axis.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/fourframe_5.jpg";
		frameInfo.name = "freefourframe_rect_5";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(70, 153);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(153, 70);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(236, 153);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 236);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// The only rect block with five addLayoutInfo calls, so getAllStylesByComposeCount(5)
		// pairs it with freefiveframe_1.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/fiveframe_1.jpg";
		frameInfo.name = "freefiveframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 143);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(143, 50);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(246, 123);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(103, 246);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(230, 240);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same two columns as the square six-slot style, at x 75 and 225 on rows 75, 150 and 225.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/sixframe_1.jpg";
		frameInfo.name = "freesixframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(75, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(75, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(75, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(225, 225);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same as the square seven-slot style, including the unrotated centre slot at (153, 153)
		// added last.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/sevenframe_1.jpg";
		frameInfo.name = "freesevenframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 225);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 153);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same eight slots as freeeightframe_1: six column slots followed by the centre pair at y
		// 100 and 200.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/eightframe_1.jpg";
		frameInfo.name = "freeeightframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 225);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 100);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 200);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		rectStyles.add(frameInfo);

		// Same nine slots as freenineframe_1, with the middle column at x 153 added last.
		frameInfo = new TPhotoFreeFrameLayoutInfo();
		frameInfo.setResType(EResType.ASSET);
		frameInfo.isRect = true;
		frameInfo.icon = "freestyle/nineframe_1.jpg";
		frameInfo.name = "freenineframe_rect_1";
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.position = new Point(60, 75);
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 150);
		layoustInfo.rotateRadius = -0.15f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(60, 225);
		layoustInfo.rotateRadius = 0.12f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 75);
		layoustInfo.rotateRadius = -0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 150);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(240, 225);
		layoustInfo.rotateRadius = 0.1f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 75);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 150);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		layoustInfo = new TPhotoFreeComposeLayoutInfo();
		layoustInfo.isCenterAlignMode = true;
		layoustInfo.position = new Point(153, 225);
		layoustInfo.rotateRadius = 0f;
		layoustInfo.scale = 0.8f;
		frameInfo.addLayoutInfo(layoustInfo);
		// Last append. The list now holds twenty styles, matching the square list in count and
		// order.
		rectStyles.add(frameInfo);
	}

}
