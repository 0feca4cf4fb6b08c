package com.lanlalin.center.download.entity;

/**
 * The download state of the common resources of one engine line.
 */
public class CommonProgressInfo extends ProgressInfo {
}
