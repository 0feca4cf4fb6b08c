package com.lanlalin.file.entity;

/**
 * One merge: the entries of the zip fromZip go into the zip toZip, replacing those of the same
 * name and keeping the others.
 */
public class MergeZipInfo {
    private String fromZip;
    private String toZip;
    private String t;

    public String getFromZip() {
        return fromZip;
    }

    public MergeZipInfo setFromZip(String fromZip) {
        this.fromZip = fromZip;
        return this;
    }

    public String getToZip() {
        return toZip;
    }

    public MergeZipInfo setToZip(String toZip) {
        this.toZip = toZip;
        return this;
    }

    public String getT() {
        return t;
    }

    public MergeZipInfo setT(String t) {
        this.t = t;
        return this;
    }
}
