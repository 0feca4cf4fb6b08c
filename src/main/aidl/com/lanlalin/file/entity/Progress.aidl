package com.lanlalin.file.entity;

parcelable Progress;
