/*
 * Holds a firmware image's description in public fields, with a getter and setter for each and a
 * nested record for each part. Nothing here parses, checks or derives a value, so the code that
 * fills an instance sets every field itself. The three lists start empty rather than null, while
 * the byte arrays stay null until they are set.
 */
package com.ellelor.communication.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A firmware image's description, as read from its index file: model, type, versions, sizes, CRCs
 * and the per-block CRC list.
 */
public class FirmWare {
    public String model;
    public String type;
    public int supportHwAmount;
    /**
     * A raw list, so its elements are not typed. supportHwAmount is a separate count, and nothing
     * keeps it equal to this list's size.
     */
    public List hwVerList = new ArrayList();
    /**
     * Counted apart from fwList, and neither setter updates the other.
     */
    public int fwAmount;
    public List<FirmwareInfo> fwList = new ArrayList<>();
    /**
     * Holds one entry per block, and toString reports its size as the block count. It must not be
     * set to null before toString runs.
     */
    public List<byte[]> crcList = new ArrayList<>();
    public byte[] blockNum;
    public byte[] fwVer;
    public byte[] fwSize;
    public byte[] crcCode;

    /** One firmware part: version, size, and the CRCs of its cipher and plain text. */
    public static class FirmwareInfo {
        public byte[] fwVerN;
        public byte[] fwSizeN;
        public byte[] fwCipherCrc;
        public byte[] fwTextCrc;

        public byte[] getFwVerN() { return fwVerN; }
        public void setFwVerN(byte[] fwVerN) { this.fwVerN = fwVerN; }
        public byte[] getFwSizeN() { return fwSizeN; }
        public void setFwSizeN(byte[] fwSizeN) { this.fwSizeN = fwSizeN; }
        public byte[] getFwCipherCrc() { return fwCipherCrc; }
        public void setFwCipherCrc(byte[] fwCipherCrc) { this.fwCipherCrc = fwCipherCrc; }
        public byte[] getFwTextCrc() { return fwTextCrc; }
        public void setFwTextCrc(byte[] fwTextCrc) { this.fwTextCrc = fwTextCrc; }
    }

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getSupportHwAmount() { return supportHwAmount; }
    public void setSupportHwAmount(int supportHwAmount) { this.supportHwAmount = supportHwAmount; }
    public List getHwVerList() { return hwVerList; }
    public void setHwVerList(List hwVerList) { this.hwVerList = hwVerList; }
    public int getFwAmount() { return fwAmount; }
    public void setFwAmount(int fwAmount) { this.fwAmount = fwAmount; }
    public List<FirmwareInfo> getFwList() { return fwList; }
    public void setFwList(List<FirmwareInfo> fwList) { this.fwList = fwList; }
    public List<byte[]> getCrcList() { return crcList; }
    public void setCrcList(List<byte[]> crcList) { this.crcList = crcList; }
    public byte[] getBlockNum() { return blockNum; }
    /**
     * Like every array setter here, this keeps the caller's array itself rather than a copy, so
     * later writes to that array show through this object.
     */
    public void setBlockNum(byte[] blockNum) { this.blockNum = blockNum; }
    public byte[] getFwVer() { return fwVer; }
    public void setFwVer(byte[] fwVer) { this.fwVer = fwVer; }
    public byte[] getFwSize() { return fwSize; }
    public void setFwSize(byte[] fwSize) { this.fwSize = fwSize; }
    public byte[] getCrcCode() { return crcCode; }
    public void setCrcCode(byte[] crcCode) { this.crcCode = crcCode; }

    @Override
    public String toString() {
        // Shows only model, type, fwAmount and the block count. Versions, sizes and CRC bytes are
        // left out.
        return "FirmWare{model=" + model + ", type=" + type + ", fwAmount=" + fwAmount
                + ", blocks=" + crcList.size() + "}";
    }
}
