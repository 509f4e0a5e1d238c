/*
 * A data holder describing one tag resource, built on TResInfo. It carries a preview image, a type
 * id, a folder name, size, centre and orientation values, a flag, a locality marker, and two lists
 * of TagViewInfo. Every value is a public field that also has a getter and setter, so direct field
 * writes and setter calls change the same state. The version and zip URL accessors read and write
 * fields inherited from TResInfo rather than fields declared here.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

public class TTagInfo extends TResInfo
{
    public int labelNum;
    public String previewImg;
    public int  tagTypeId;
    public String floderName;

    public int oriention;
    public int width;
    public int height;
    public int flag;

    public int centerX;
    public int centerY;
    public boolean isLocal;

    /**
     * Both lists start empty rather than null. The setters store the list passed in instead of
     * copying it, so the caller and this object share one list, and passing null makes the getter
     * return null.
     */
    public ArrayList<TagViewInfo> basicViewInfoArray = new ArrayList<TagViewInfo>();
    public ArrayList<TagViewInfo> outViewInfoArray   = new ArrayList<TagViewInfo>();

    public void  setBasicViewInfoArray(ArrayList<TagViewInfo> basicViewInfoArray){
        this.basicViewInfoArray = basicViewInfoArray;
    }

    public ArrayList<TagViewInfo>   getBasicViewInfoArray(){
        return basicViewInfoArray;
    }

    public void  setOutViewInfoArray(ArrayList<TagViewInfo> outViewInfoArray){
        this.outViewInfoArray = outViewInfoArray;
    }

    public ArrayList<TagViewInfo> getOutViewInfoArray(){
        return outViewInfoArray;
    }


    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    /**
     * The int field is widened to float on return; getOriention and getFlag do the same, so
     * callers get values like 3.0f.
     */
    public float getLabelNum() {
        return labelNum;
    }

    public void setOriention(int oriention) {
        this.oriention = oriention;
    }

    public float getOriention() {
        return oriention;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public float getFlag() {
        return flag;
    }

    public void setTagTypeId(int tagTypeId) {
        this.tagTypeId = tagTypeId;
    }

    public int getTagTypeId() {
        return tagTypeId;
    }


    public void setFloderName(String title) {
        floderName = title;
    }

    public String getFloderName() {
        return floderName;
    }

    /**
     * Writes the version field inherited from TResInfo.
     */
    public void setVerion(String ver) {
        version = ver;
    }

    public String getVerion() {
        return version;
    }

    /**
     * zipUrl is inherited from TResInfo; this only assigns it.
     */
    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }


    /**
     * Only the setter or a direct field write changes isLocal; it defaults to false.
     */
    public void   setIsLocal(boolean isLocal){ this.isLocal = isLocal;}
    public boolean getIsLocal(){return isLocal;}


}
