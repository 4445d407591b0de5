/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.prinelix.novel.app.models

class OpenRecommendationBottomSheet
