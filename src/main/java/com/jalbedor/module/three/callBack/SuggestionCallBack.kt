package com.jalbedor.module.three.callBack

/**
 * Handed to the feedback screen by class name (the "clzName" extra), so it must keep this name and
 * a no-argument constructor. The screen creates it by reflection.
 */
class SuggestionCallBack
