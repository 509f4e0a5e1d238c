/*
 * Four enum constants, one per preset adjustment: blend, white, filter, slim.
 */
package com.brinedor.beautyui;

public enum PhotoBeautyPresetModelAdjustType {
	PhotoBeautyPresetModelAdjustType_Blend,
	PhotoBeautyPresetModelAdjustType_White,
	PhotoBeautyPresetModelAdjustType_Filter,
	PhotoBeautyPresetModelAdjustType_Slim
}
