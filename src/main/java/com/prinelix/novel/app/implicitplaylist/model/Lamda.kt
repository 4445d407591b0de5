package com.prinelix.novel.app.implicitplaylist.model
