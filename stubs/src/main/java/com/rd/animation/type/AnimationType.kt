// Stand-in for PageIndicatorView's AnimationType (not served here): how the selection moves between dots.
package com.rd.animation.type

enum class AnimationType { NONE, WORM }
