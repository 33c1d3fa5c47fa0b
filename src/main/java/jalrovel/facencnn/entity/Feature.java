/*
 * Holds one face result: detector confidence, an embedding vector, a bounding box, a master flag,
 * and a score that is derived lazily from the vector if it was never set.
 */
package jalrovel.facencnn.entity;

public class Feature {

    private Double confidence;

    private Double score;

    private Double[] feature;

    private int[] box;

    private boolean isMaster;


    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public Double getConfidence() {
        return confidence;
    }

    public void setConfidence(Double confidence) {
        this.confidence = confidence;
    }

    public Double getScore() {
        // The first call caches the computed norm, so a later setFeature leaves the score
        // unchanged unless setScore(null) clears it first.
        if (score == null) {
            score = calculateScore();
        }
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double[] getFeature() {
        return feature;
    }

    public void setFeature(Double[] feature) {
        this.feature = feature;
    }

    public int[] getBox() {
        return box;
    }

    public void setBox(int[] box) {
        this.box = box;
    }

    public int getBoxArea() {
        if (box == null || box.length < 4) {
            return 0;
        }

        // Reads box as corners x1, y1, x2, y2, so {10, 20, 110, 70} gives 100 * 50 = 5000.
        return (box[2] - box[0]) * (box[3] - box[1]);
    }

    //计算特征向量的模长(平方和的平方根)
    public Double calculateScore() {
        double result = 0;
        if (feature != null) {
            for (double f : feature) {
                // Each Double is unboxed here, so a null element throws NullPointerException.
                result += Math.pow(f, 2);
            }
        }
        // A null or empty vector yields 0.0, and {3.0, 4.0} yields sqrt(9 + 16) = 5.0.
        result = Math.sqrt(result);
        return result;
    }
}
