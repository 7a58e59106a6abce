/*
 * Holds one immutable pair of rates from a speed test run, download first and upload second.
 */
package app.speedtest;

/**
 * One reading of the network speed test: the download and upload rates in bits per second.
 */
public final class SpeedReport {

    public final double downloadRate;
    public final double uploadRate;

    public SpeedReport(double downloadRate, double uploadRate) {
        this.downloadRate = downloadRate;
        this.uploadRate = uploadRate;
    }
}
