package com.prinelix.novel.app.mobile.events

// Event to trigger the global playback language selection sheet
class ShowGlobalPlaybackLanguageSelectionSheet
