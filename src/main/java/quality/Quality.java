/*
 * Ratings run from POOR up to EXCELLENT; UNKNOWN is QualityMonitor's starting value.
 */
package quality;

/**
 * 网络质量的枚举
 * 优、良、中、差
 */
public enum Quality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN,
}
