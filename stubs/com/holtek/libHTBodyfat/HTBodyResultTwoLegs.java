package com.holtek.libHTBodyfat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the scale maker's native body-fat library (not served). It works out what the
 * callers read with plain published formulas, not the maker's:
 * <ul>
 * <li>BMI = weight / height², in kg and m;</li>
 * <li>fat-free mass from the two-leg impedance R (ohm), height H (cm) and weight W (kg):
 * 0.518·H²/R + 0.231·W + 4.229·(1 for men) − 4.104 (Kyle et al. 2001, without reactance), and the
 * body fat percent (W − fat-free mass) / W;</li>
 * <li>visceral fat level: one level for each 2 kg (men) or 3 kg (women) of fat mass, from 1 to 59;
 * rated standard up to 9, alert up to 14 and danger above;</li>
 * <li>body age: the age moved by half the distance of the body fat percent from 15 % (men) or
 * 25 % (women), from 18 to 99.</li>
 * </ul>
 * native_getbodyfat answers 0, or 1 to 4 when the impedance (200 to 1500 ohm), age (6 to 99),
 * height (90 to 220 cm) or weight (10 to 200 kg) is out of range. Sex 0 is male.
 */
public class HTBodyResultTwoLegs {
    /** Visceral fat level, and body age, as the caller keeps them. */
    public int a;
    public int b;
    /** Rating thresholds, as the caller keeps them. */
    public Map<String, String> c = new HashMap<>();

    private int sex;
    private int height;
    private double weight;
    private int age;
    private int impedance;
    private double fatPercent;

    /** Loads the person's sex, height in cm, weight in kg and age. */
    public void native_checkbody(int sex, int height, double weight, int age) {
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.age = age;
    }

    /** Works out the body fat percent from the impedance in ohm between the two legs. */
    public int native_getbodyfat(int impedance, boolean twoLegs) {
        this.impedance = impedance;
        if (impedance < 200 || impedance > 1500) {
            return 1;
        }
        if (age < 6 || age > 99) {
            return 2;
        }
        if (height < 90 || height > 220) {
            return 3;
        }
        if (weight < 10 || weight > 200) {
            return 4;
        }
        double fatFree = 0.518 * height * height / impedance + 0.231 * weight + (sex == 0 ? 4.229 : 0) - 4.104;
        fatPercent = Math.max(3, Math.min(75, (weight - fatFree) / weight * 100));
        return 0;
    }

    public double native_bmi() {
        return weight / (height / 100.0 * height / 100.0);
    }

    public int native_vfal() {
        double fatMass = weight * fatPercent / 100;
        return (int) Math.max(1, Math.min(59, Math.round(fatMass / (sex == 0 ? 2 : 3))));
    }

    public int native_body_age() {
        double reference = sex == 0 ? 15 : 25;
        return (int) Math.max(18, Math.min(99, Math.round(age + (fatPercent - reference) / 2)));
    }

    /** The highest standard level and the highest alert level. */
    public int[] native_vfal_ratinglist() {
        return new int[]{9, 14};
    }

    /** The two-leg impedance the result was worked out from. */
    public int native_z_twolegs() {
        return impedance;
    }
}
