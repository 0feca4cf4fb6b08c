package com.lanlalin.center.entity;

/**
 * A sample for the download analysis: the resource server (CDN) a download went to, the country,
 * and a count (0 at the start, 1 at the end) with the url, or a rate in bytes per second; for a
 * map, the game with a count or the seconds its download took.
 */
public class DownloadAnalyseData {
    private String cdnId;
    private String country;
    private int num;
    private String url;
    private long speed;
    private String gameId;
    private int seconds;

    public DownloadAnalyseData(String cdnId, String country, int num, String url) {
        this.cdnId = cdnId;
        this.country = country;
        this.num = num;
        this.url = url;
    }

    public DownloadAnalyseData(String cdnId, String country, long speed) {
        this.cdnId = cdnId;
        this.country = country;
        this.speed = speed;
    }

    public DownloadAnalyseData(int num, String gameId) {
        this.num = num;
        this.gameId = gameId;
    }

    public DownloadAnalyseData(String gameId, int seconds) {
        this.gameId = gameId;
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        return "cdn=" + cdnId + " country=" + country + " num=" + num + " url=" + url + " speed=" + speed
                + " game=" + gameId + " seconds=" + seconds;
    }
}
