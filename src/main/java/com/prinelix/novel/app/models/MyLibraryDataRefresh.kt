/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.prinelix.novel.app.models

class MyLibraryDataRefresh {
}
