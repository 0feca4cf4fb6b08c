package com.lanlalin.center.download.entity;

/**
 * The download state of the dress resources.
 */
public class DressProgressInfo extends ProgressInfo {
}
