/*
 * Stand-in for the EJS library (org.colos.ejs.library.utils), written for this project: video
 * capture of the view, which this stand-in does not offer.
 */
package org.colos.ejs.library.utils;

public class VideoUtilClass {}
