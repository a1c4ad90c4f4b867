/*
 * Classifies a touch point into one cell of a two-way, four-way or nine-way split of a view,
 * chosen by RegionType. locate is pure arithmetic on the given width, height and coordinates and
 * keeps no state.
 */
package com.torbedor.iReader.read.ui;

public class TouchRegion {

    /**
     * Unknow is what locate returns when no cell matches. Within each split, cells are numbered
     * left to right, then top to bottom.
     */
    public static enum Region{
        /** default */
        Unknow,
        /** Nine - 1 */
        Nine_One,
        /** Nine - 2 */
        Nine_Two,
        /** Nine - 3 */
        Nine_Three,
        /** Nine - 4 */
        Nine_Four,
        /** Nine - 5 */
        Nine_Five,
        /** Nine - 6 */
        Nine_Six,
        /** Nine - 7 */
        Nine_Seven,
        /** Nine - 8 */
        Nine_Eight,
        /** Nine - 9 */
        Nine_Nine,
        /** Four - 1 */
        Four_One,
        /** Four - 2 */
        Four_Two,
        /** Four - 3 */
        Four_Three,
        /** Four - 4 */
        Four_Four,
        /** Two (Width) - 1 */
        Two_LR_One,
        /** Two (Width) - 2 */
        Two_LR_Two,
        /** Two (Height) - 1 */
        Two_TB_One,
        /** Two (Height) - 2 */
        Two_TB_Two,
    }

    public static enum RegionType {
        /** 左右 */
        Two_LR,
        /** 上下 */
        Two_TB,
        /** 四 */
        Four,
        /** 九宫格 */
        Nine,
    }

    /**
     * 根据区域类型(RegionType)和视图大小，判断某个点所在的区域
     *
     * @param width
     *          视图宽
     * @param height
     *          视图高
     * @param x
     *          检测点x
     * @param y
     *          检测点y
     * @return {@link Region}
     * */
    public static Region locate(RegionType type, int width, int height, int x, int y) {
        // Stays Unknow for a type with no case and for Four points lying exactly on a center line.
        Region region = Region.Unknow;

        switch (type) {
            case Two_LR: {
                // The split uses integer halves, so with width 1081 the line is 540 and x = 540
                // falls in Two_LR_Two.
                if (x < width / 2) {
                    region = Region.Two_LR_One;
                } else {
                    region = Region.Two_LR_Two;
                }
                break;
            }
            case Two_TB: {
                if (y < height / 2) {
                    region = Region.Two_TB_One;
                } else {
                    region = Region.Two_TB_Two;
                }
                break;
            }
            // Strict comparisons on both axes; with width 1000 and height 2000, a point at x = 500
            // or y = 1000 matches no branch.
            case Four: {
                int centerX = width / 2;
                int centerY = height / 2;
                if (y < centerY && x < centerX) {
                    region = Region.Four_One;
                } else if (y < centerY && x > centerX) {
                    region = Region.Four_Two;
                } else if (y > centerY && x < centerX) {
                    region = Region.Four_Three;
                } else if (y > centerY && x > centerX) {
                    region = Region.Four_Four;
                }
                break;
            }
            case Nine: {
                // Outer bands are a third of the size at each edge, measured from the left and top
                // and from the right and bottom. For example, width 300 gives columns x < 100, 100
                // to 200, and x > 200; boundary values land in the middle band.
                int centerPointX = width / 3;
                int centerPointY = height / 3;

                int centerFromRightWidth = width - centerPointX;
                int centerFromBottomHeight = height - centerPointY;

                // Corners are tested first, then edges, leaving the centre as the fallback; e.g.
                // on 300 by 300, (250, 50) is Nine_Three and (100, 50) is Nine_Two.
                if (y < centerPointY && x > centerFromRightWidth) {
                    region = Region.Nine_Three;
                } else if (y < centerPointY && x < centerPointX) {
                    region = Region.Nine_One;
                } else if (y > centerFromBottomHeight && x > centerFromRightWidth) {
                    region = Region.Nine_Nine;
                } else if (y > centerFromBottomHeight && x < centerPointX) {
                    region = Region.Nine_Seven;
                } else if (y < centerPointY) {
                    region = Region.Nine_Two;
                } else if (y > centerFromBottomHeight) {
                    region = Region.Nine_Eight;
                } else if (x < centerPointX) {
                    region = Region.Nine_Four;
                } else if (x > centerFromRightWidth) {
                    region = Region.Nine_Six;
                } else {
                    region = Region.Nine_Five;
                }
                break;
            }/* End Case - Nine */
            default: {

                break;
            }
        } /* End Switch */
        return region;
    }

}
