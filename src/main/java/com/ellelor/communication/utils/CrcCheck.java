package com.ellelor.communication.utils;

/**
 * This class is using for getting the CRC
 */
public class CrcCheck {
    public int[] crcstr;
    public int CRCX;
    public int[] CRCY = new int[2];
    public int i;
    public int j;

    /**
     * Constructor method
     *
     * @param buffer the data you want to count
     */
    public CrcCheck(int[] buffer) {
        // The array is kept, not copied, so later caller changes alter the result.
        this.crcstr = buffer;
    }

    /**
     * Get the result of CRC verification
     *
     * @return CRC value
     */
    public int getCRCValue() {
        CRCX = 0xFFFF;
        // Both register bytes start at 0xFF, so a null-free empty buffer skips the loop and
        // returns 0xFFFF.
        CRCY[0] = 0xFFFF & 0xFF;
        CRCY[1] = 0xFFFF & 0xFF;
        for (i = 0; i < crcstr.length; i++) {
            CRCY[0] = CRCY[0] ^ crcstr[i];
            CRCX = CRCY[0] + (CRCY[1] << 8);
            j = 0;
            while (j < 8) {
                // Each byte is shifted right eight times, XORing 0x1021 whenever a one bit drops
                // out; inputs above 0xFF widen CRCX past sixteen bits.
                if ((CRCX & 1) == 1)
                    CRCX = (CRCX >> 1) ^ 0x1021;
                else
                    CRCX = (CRCX >> 1);
                j++;
            }
            // Splitting CRCX back into bytes carries the register into the next input byte.
            CRCY[0] = CRCX & 0xFF;
            CRCY[1] = (CRCX & 0xFF00) >> 8;
        }
        return CRCX;
    }

    /**
     * get data
     *
     * @return data
     */
    public int[] getCrcstr() {
        return crcstr;
    }

    /**
     * set data
     *
     * @param crcstr data
     */
    public void setCrcstr(int[] crcstr) {
        this.crcstr = crcstr;
    }
}
