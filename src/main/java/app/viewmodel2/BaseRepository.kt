package app.viewmodel2

/** The base of the app's data sources, remote and local. */
abstract class BaseRepository
