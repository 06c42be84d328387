package quality;

/**
 * 网络质量的计算封装
 */
public class MovingAverage {

    public final double alpha;
    public final int window;
    public double average = -1;

    /**
     * Allocates a moving average instance for a given alpha.The window size will
     * correspond to the alpha of this value.
     */
    public MovingAverage(double alpha) {
        this.alpha = alpha;
        // The window is the ceiling of 1/alpha. For example, alpha 0.3 gives ceil(3.33) = 4. An
        // alpha of zero maps to Integer.MAX_VALUE rather than dividing by zero.
        this.window = alpha == 0 ? Integer.MAX_VALUE : (int) Math.ceil(1 / alpha);
    }
}
