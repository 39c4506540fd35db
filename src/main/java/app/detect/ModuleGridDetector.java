/*
 * Locates a square or rectangular grid of modules in a binarised image and samples it into a
 * BitMatrix. detect() takes four corners from WhiteRectangleDetector and uses countTransitions
 * along each side to find the two sides with the fewest colour changes. It names their shared
 * corner and the two ends with orderBestPatterns, and treats the remaining detector point as the
 * fourth corner. That corner is then refined by findAlignmentPoint or findAlignmentPointAsym,
 * depending on whether the counts look square, before sampleGrid reads the modules. The image and
 * detector fields are set once in the constructor and only read afterwards.
 */
package app.detect;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import com.google.zxing.NotFoundException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModuleGridDetector {

    public final BitMatrix image;
    public final WhiteRectangleDetector detector;


    /**
     * Propagates NotFoundException from the WhiteRectangleDetector constructor; no other checks
     * are made on the image.
     */
    public ModuleGridDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.detector = new WhiteRectangleDetector(image);
    }

    /**
     * Rounded pixel distance between two points, e.g. (0,0) and (3,4) gives 5; used both as a side
     * length and as a divisor.
     */
    public static int estimateDimension(ResultPoint a, ResultPoint b) {
        return MathUtils.round(ResultPoint.distance(a, b));
    }

    /**
     * Absent keys start at 1, so after detect() feeds in the endpoints of two sides, a shared
     * corner holds 2 and the other points hold 1.
     */
    public static void incrementCount(Map<ResultPoint, Integer> table, ResultPoint key) {
        Integer value = table.get(key);
        table.put(key, value == null ? 1 : value + 1);
    }

    /**
     * Maps the corner module centres (0.5,0.5), (dimensionX-0.5,0.5),
     * (dimensionX-0.5,dimensionY-0.5) and (0.5,dimensionY-0.5) onto topLeft, topRight, bottomRight
     * and bottomLeft, so each output bit is read at a module centre; GridSampler throws
     * NotFoundException if the mapping reaches outside the image.
     */
    public static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft,
                                       ResultPoint bottomRight, ResultPoint topRight, int dimensionX, int dimensionY) throws NotFoundException {
        GridSampler transform = GridSampler.getInstance();
        // For dimensionX 16 this is 15.5, the centre of the last column.
        float dimReduced = dimensionX - 0.5F;
        float dimensionYMinusOne = dimensionY - 0.5f;
        return
                transform.sampleGrid(
                        image,
                        dimensionX,
                        dimensionY,
                        0.5f,
                        0.5f,
                        dimReduced,
                        0.5f,
                        dimReduced,
                        dimensionYMinusOne,
                        0.5F,
                        dimensionYMinusOne,
                        topLeft.getX(),
                        topLeft.getY(),
                        topRight.getX(),
                        topRight.getY(),
                        bottomRight.getX(),
                        bottomRight.getY(),
                        bottomLeft.getX(),
                        bottomLeft.getY());
    }


    /**
     * Proposes two refined positions for bottomRight, each one module beyond it: along the
     * bottomLeft-to-bottomRight direction and along the topRight-to-bottomRight direction, with
     * module sizes from the topLeft-topRight and topLeft-bottomLeft sides over dimension. Returns
     * null if neither candidate is in the image, the only one inside if just one is, and otherwise
     * the candidate whose transition counts from bottomLeft and topRight differ least, preferring
     * the first on a tie.
     */
    public final ResultPoint findAlignmentPoint(ResultPoint topLeft,
                                                ResultPoint topRight,
                                                ResultPoint bottomLeft,
                                                ResultPoint bottomRight,
                                                int dimension) {
        // Pixels per module: a 100-pixel side over dimension 20 gives 5.
        float topDist = (float) estimateDimension(topLeft, topRight) / dimension;
        int sum1 = estimateDimension(bottomLeft, bottomRight);
        // Per-pixel step along bottomLeft to bottomRight, using that side's rounded length;
        // multiplying by topDist moves one module.
        float bottomXDiff = (bottomRight.getX() - bottomLeft.getX()) / (sum1);
        float bottomYDiff = (bottomRight.getY() - bottomLeft.getY()) / (sum1);
        ResultPoint aligningPoint1 = new ResultPoint(bottomRight.getX() + bottomXDiff * topDist,
                bottomRight.getY() + bottomYDiff * topDist);
        float leftDist = (float) estimateDimension(topLeft, bottomLeft) / dimension;
        int sum2 = estimateDimension(topRight, bottomRight);
        float rightXDiff = (bottomRight.getX() - topRight.getX()) / (sum2);
        float rightYDiff = (bottomRight.getY() - topRight.getY()) / (sum2);
        ResultPoint aligningPoint2 = new ResultPoint(bottomRight.getX() + rightXDiff * leftDist,
                bottomRight.getY() + rightYDiff * leftDist);

        if (!isInImage(aligningPoint1)) {
            if (!isInImage(aligningPoint2)) {
                return null;
            }
            return aligningPoint2;
        }
        if (!isInImage(aligningPoint2)) {
            return aligningPoint1;
        }
        TransitionPair link1=countTransitions(bottomLeft, aligningPoint1);
        TransitionPair link2=countTransitions(topRight, aligningPoint1);
        TransitionPair link3=countTransitions(bottomLeft, aligningPoint2);
        TransitionPair link4=countTransitions(topRight, aligningPoint2);
        // On a square grid both edges meeting the corner should cross equally many modules, so the
        // code takes the smaller difference as the better fit.
        int d1 = Math.abs(link1.getTransitions() - link2.getTransitions());
        int d2 = Math.abs(link3.getTransitions() - link4.getTransitions());

        if (d1 <= d2) {
            return aligningPoint1;
        }
        return aligningPoint2;
    }

    /**
     * Builds the same two candidates as findAlignmentPoint, but takes module size per axis from
     * separate dimensions and compares transition counts with those expected dimensions rather
     * than with each other.
     */
    public final ResultPoint findAlignmentPointAsym(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft,
                                                    ResultPoint bottomRight, int dimensionAcrossX, int dimensionVertical) {
        float topDist = (float) estimateDimension(topLeft, topRight) / dimensionAcrossX;
        int sum1 = estimateDimension(bottomLeft, bottomRight);
        float bottomXDiff = (bottomRight.getX() - bottomLeft.getX()) / (sum1);
        float bottomYDiff = (bottomRight.getY() - bottomLeft.getY()) / (sum1);
        ResultPoint aligningPoint1 = new ResultPoint(bottomRight.getX() + bottomXDiff * topDist,
                bottomRight.getY() + bottomYDiff * topDist);
        float leftDist = (float) estimateDimension(bottomLeft, topLeft) / dimensionVertical;
        int sum2 = estimateDimension(bottomRight, topRight);
        float rightXDiff = (bottomRight.getX() - topRight.getX()) / (sum2);
        float rightYDiff = (bottomRight.getY() - topRight.getY()) / (sum2);
        ResultPoint aligningPoint2 = new ResultPoint(bottomRight.getX() + rightXDiff * leftDist,
                bottomRight.getY() + rightYDiff * leftDist);

        if (!isInImage(aligningPoint1)) {
            if (!isInImage(aligningPoint2)) {
                return null;
            }
            return aligningPoint2;
        }
        if (!isInImage(aligningPoint2)) {
            return aligningPoint1;
        }

        TransitionPair link1=countTransitions(bottomLeft, aligningPoint1);
        TransitionPair link2=countTransitions(topRight, aligningPoint1);
        TransitionPair link3=countTransitions(bottomLeft, aligningPoint2);
        TransitionPair link4=countTransitions(topRight, aligningPoint2);

        // Sum of how far each edge count is from its expected size; dimensions 16 and 36 with
        // counts 15 and 36 score 1, and an exact match scores 0.
        int d1 =
                Math.abs(dimensionAcrossX - link1.getTransitions()) +
                        Math.abs(dimensionVertical - link2.getTransitions());

        int d2 =
                Math.abs(dimensionAcrossX - link3.getTransitions()) +
                        Math.abs(dimensionVertical - link4.getTransitions());

        if (d1 <= d2) {
            return aligningPoint1;
        }
        return aligningPoint2;
    }

    /**
     * Throws NotFoundException when the detector finds no rectangle or the two sides with the
     * fewest transitions share no corner. Returns the three ordered L points followed by the
     * possibly refined fourth corner.
     */
    public DetectorResult detect() throws NotFoundException {
        ResultPoint[] finderPatternInfo = detector.detect();
        ResultPoint topLeft = finderPatternInfo[0];
        ResultPoint topRight = finderPatternInfo[1];
        ResultPoint bottomLeft = finderPatternInfo[2];
        ResultPoint bottomRight = finderPatternInfo[3];

        List<TransitionPair> transitions = new ArrayList<>(4);
        transitions.add(countTransitions(topLeft, topRight));
        transitions.add(countTransitions(topLeft, bottomLeft));
        transitions.add(countTransitions(topRight, bottomRight));
        transitions.add(countTransitions(bottomLeft, bottomRight));
        // Ascending by count, so indices 0 and 1 are the two sides with the fewest colour changes;
        // ties keep insertion order because Collections.sort is stable.
        Collections.sort(transitions, new TransitionComparator());

        TransitionPair lSideOne = transitions.get(0);
        TransitionPair lSideTwo = transitions.get(1);

        Map<ResultPoint, Integer> pointA = new HashMap<>();
        incrementCount(pointA, lSideOne.getFrom());
        incrementCount(pointA, lSideOne.getTo());
        incrementCount(pointA, lSideTwo.getFrom());
        incrementCount(pointA, lSideTwo.getTo());

        ResultPoint maybeTopLeft = null;
        ResultPoint bottomMost = null;
        ResultPoint maybeBottomRight = null;
        // Adjacent sides share one endpoint, counted twice; if the two sides are opposite, all
        // four points count once, bottomMost stays null and the check below throws.
        for (Map.Entry<ResultPoint, Integer> entry : pointA.entrySet()) {
            ResultPoint item = entry.getKey();
            if (entry.getValue() == 2) {
                bottomMost = item;
            } else {
                // Count-1 points fill maybeTopLeft first, then maybeBottomRight; HashMap iteration
                // order decides which goes where, and orderBestPatterns settles the final order.
                if (maybeTopLeft == null) {
                    maybeTopLeft = item;
                } else {
                    maybeBottomRight = item;
                }
            }
        }

        if (maybeTopLeft == null || bottomMost == null || maybeBottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint[] corners = new ResultPoint[]{ maybeTopLeft, bottomMost, maybeBottomRight };
        // orderBestPatterns moves the point at the triangle's angle to the middle and orders the
        // other two by orientation, giving the fixed roles read below.
        ResultPoint.orderBestPatterns(corners);

        ResultPoint bottomRightPoint = corners[0];
        ResultPoint bottomLeftPoint = corners[1];
        ResultPoint topLeftPoint = corners[2];

        // The corner not on either of the two shortest sides
        ResultPoint fourthCorner;
        // Checked in detector order; pointA holds the same point objects, so containsKey matches
        // exactly the three L points.
        if (!pointA.containsKey(topLeft)) {
            fourthCorner = topLeft;
        } else if (!pointA.containsKey(topRight)) {
            fourthCorner = topRight;
        } else if (!pointA.containsKey(bottomLeft)) {
            fourthCorner = bottomLeft;
        } else {
            fourthCorner = bottomRight;
        }
        TransitionPair l= countTransitions(topLeftPoint, fourthCorner);
        TransitionPair m = countTransitions(bottomRightPoint, fourthCorner);
        int transitionsX = l.getTransitions();
        int transitionsY = m.getTransitions();
        // Odd counts are rounded up to even, e.g. 13 becomes 14; adding 2 then gives 16.
        if ((transitionsX & 0x01) == 1) {
            transitionsX++;
        }
        if ((transitionsY & 0x01) == 1) {
            transitionsY++;
        }
        int dimensionX = transitionsX + 2;
        int dimensionY = transitionsY + 2;

        BitMatrix bits;
        ResultPoint newAlignmentPoint;
        // Integer form of 4/7 < X/Y < 7/4: 12 and 14 pass as square, while 16 and 36 fail (144 is
        // not below 112) and take the rectangular branch.
        if (4 * dimensionX < 7 * dimensionY && 4 * dimensionY < 7 * dimensionX) {
            // Arguments are rotated so the refinement's bottomRight is the fourth corner and both
            // module sizes come from the two L sides.
            newAlignmentPoint = findAlignmentPoint(bottomLeftPoint, bottomRightPoint, topLeftPoint, fourthCorner, Math.min(dimensionX, dimensionY));
            if (newAlignmentPoint != null) {
                fourthCorner = newAlignmentPoint;
            }

            // Recounted against the refined corner; the larger count plus 1, rounded up to even,
            // sets the side, e.g. 13 and 14 give 15, then 16.
            int dimension = Math.max(countTransitions(topLeftPoint, fourthCorner).getTransitions(),
                    countTransitions(bottomRightPoint, fourthCorner).getTransitions()) + 1;
            if ((dimension & 0x01) == 1) {
                dimension++;
            }
            // fourthCorner fills the topRight parameter, so it maps to module centre
            // (dimension-0.5, 0.5).
            bits = sampleGrid(image, topLeftPoint, bottomLeftPoint, bottomRightPoint, fourthCorner, dimension, dimension);

        } else {
            newAlignmentPoint = findAlignmentPointAsym(bottomLeftPoint, bottomRightPoint, topLeftPoint, fourthCorner, dimensionX, dimensionY);
            if (newAlignmentPoint != null) {
                fourthCorner = newAlignmentPoint;
            }
            // Recounted against the refined corner and rounded up to even; these values are used
            // directly as the sampled width and height.
            transitionsX = countTransitions(topLeftPoint, fourthCorner).getTransitions();
            transitionsY = countTransitions(bottomRightPoint, fourthCorner).getTransitions();
            transitionsX = (transitionsX & 0x01) == 1 ? transitionsX + 1 : transitionsX;
            transitionsY = (transitionsY & 0x01) == 1 ? transitionsY + 1 : transitionsY;
            bits = sampleGrid(image, topLeftPoint, bottomLeftPoint, bottomRightPoint, fourthCorner, transitionsX, transitionsY);
        }

        return new DetectorResult(bits, new ResultPoint[]{ topLeftPoint, bottomLeftPoint, bottomRightPoint, fourthCorner });
    }

    /**
     * findAlignmentPoint and findAlignmentPointAsym use this to discard candidates pushed past the
     * image edge.
     */
    public final boolean isInImage(ResultPoint point) {
        return (point.getX() >= 0 && point.getX() < image.getWidth() &&
                point.getY() > 0 && point.getY() < image.getHeight());
    }

    /**
     * Counts the black/white transitions along the line between the two points.
     */
    public final TransitionPair countTransitions(ResultPoint a, ResultPoint b) {

        // Coordinates are truncated toward zero to pixel indices.
        int absPointA = (int) a.getX();
        int absPointB = (int) a.getY();
        int absPointC = (int) b.getX();
        int absPointD = (int) b.getY();

        // For lines steeper than 45 degrees, x and y are swapped so the loop always walks the
        // longer axis one pixel per step; image reads swap them back.
        boolean steep = Math.abs(absPointD - absPointB) > Math.abs(absPointC - absPointA);

        int itx = absPointA;
        if (steep) {
            itx = absPointB;
            absPointB = absPointA;
            absPointA = itx;
            itx = absPointD;
            absPointD = absPointC;
            absPointC = itx;
        }

        int dx = Math.abs(absPointC - absPointA);
        int dy = Math.abs(absPointD - absPointB);
        // Bresenham error term; starting at -dx/2 makes y step about halfway between rows.
        int error = -dx / 2;
        int ystep = absPointB < absPointD ? 1 : -1;
        int xstep = absPointA < absPointC ? 1 : -1;
        int transitions = 0;
        // The start pixel sets the initial colour, so a line starting on black that crosses white
        // and then black counts 2.
        boolean inBlack = image.get(steep ? absPointB : absPointA, steep ? absPointA : absPointB);
        // Stops on reaching the end x, so the endpoint pixel is never read; a zero-length line
        // skips the loop and counts 0.
        for (int x = absPointA, y = absPointB; x != absPointC; x += xstep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Ends early once y is already on the end row but the error term asks for another
                // step.
                if (y == absPointD) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }

        // Returns the caller's original points, not the truncated or swapped integers.
        return new TransitionPair(a, b, transitions);

    }

    /**
     * Immutable record of a segment's endpoints and its transition count; detect() uses the
     * endpoints to find which corners the shortest sides share.
     */
    public static final class TransitionPair {

        public final ResultPoint from;
        public final ResultPoint to;
        public final int transitions;

        public TransitionPair(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }
        public ResultPoint getFrom() {
            return from;
        }
        public ResultPoint getTo() {
            return to;
        }
        public int getTransitions() {
            return transitions;
        }

        @Override
        public String toString() {
            return from + "/" + to + '/' + transitions;
        }
    }


    /**
     * Sorts pairs by ascending transition count; subtraction stays in range because counts are
     * non-negative and bounded by line length.
     */
    public static final class TransitionComparator implements Comparator<TransitionPair>, Serializable {

        @Override
        public int compare(TransitionPair o1, TransitionPair o2) {
            return o1.getTransitions() - o2.getTransitions();
        }

    }
}
