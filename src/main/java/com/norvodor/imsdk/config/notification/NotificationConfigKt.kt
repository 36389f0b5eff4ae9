package com.norvodor.imsdk.config.notification
