package com.lanlalin.center.download.entity;

/**
 * The download state of the common game resources.
 */
public class CommonGameProgressInfo extends ProgressInfo {
}
