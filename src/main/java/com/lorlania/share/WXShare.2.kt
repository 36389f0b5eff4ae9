package com.lorlania.share
