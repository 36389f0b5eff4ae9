package com.welbenor.cookie.store
