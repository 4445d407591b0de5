package com.prinelix.novel.app.models;

/**
 * One image entry of an UnSplashResponse.
 */
public class SplashUrl {
}
