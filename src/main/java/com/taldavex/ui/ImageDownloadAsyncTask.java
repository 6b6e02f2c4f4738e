/*
 * Declares a class with no fields or methods.
 */
package com.taldavex.ui;

public class ImageDownloadAsyncTask {

}
