/*
 * Provides static numeric helpers over boxed Double values. The eval methods are independent and
 * share no state. Each returns null when one of the arguments it checks is null, and otherwise
 * either picks one of its arguments through comparisons or computes a fixed arithmetic expression.
 * Arguments passed straight through as the result are often not null-checked, so null can still
 * come back from a passing comparison.
 */
package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

public class CenMamFormFunctionHelper {
	 /**
	  * Implementation of toString() through ObjectAnalyzer.
	  */
	  public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	  }
	
    /**
     * Returns null when ia or ib is null. li_cond selects the comparison of ia against ib among
     * >=, >, <= and <. A true comparison yields ic and a false one ie, and any other string leaves
     * the result null. Example: ia=5, ib=3 with "<" returns ie.
     */
    public static Double evalCondicionSimple
            (Double ia, Double ib, Double ic, Double ie, String li_cond) {

     Double doReturn = null;

     if (ia == null || ib == null) {
     doReturn = null;
     } else {
          if (">=".equals(li_cond)) {
            if (ia >= ib) {
                doReturn = ic;
            } else {
                doReturn = ie;
            }
        }

          if (">".equals(li_cond)) {
            if (ia > ib) {
                doReturn = ic;
            } else {
                doReturn = ie;
            }
        }

          if ("<=".equals(li_cond)) {
            if (ia <= ib) {
                doReturn = ic;
            } else {
                doReturn = ie;
            }
        }

          if ("<".equals(li_cond)) {
            if (ia < ib) {
                doReturn = ic;
            } else {
                doReturn = ie;
            }
        }
     }
     return doReturn;
    }

    /**
     * Needs ia to id non-null. When ia >= ib and ic > id the result is ie times ic, or null if ie
     * is null; otherwise If is returned as is. Example: ia=2, ib=1, ic=3, id=0, ie=4 gives 12.
     */
    public static Double evalCondicionAnd
            (Double ia, Double ib, Double ic, Double id, Double ie, Double If) {

     Double doReturn = null;

     if (ia == null || ib == null || ic == null ||
         id == null) {
     doReturn = null;
     } else {
          if (ia >= ib && ic > id) {
       if (ie == null) {
          doReturn = null;
       } else {
                    doReturn = new Double(ie.doubleValue() *
                            ic.doubleValue());
       }
     } else {
            doReturn = If;
     }
     }
     return doReturn;
    }

    /**
     * At or below the threshold 100 * (1 - 10^-0.0221...), id_db is returned unchanged. Above it,
     * and for id_ad under 100, the result is 1606.29 * ln(100 / (100 - id_ad)) - 35.5 with the
     * natural log; id_ad of 100 or more gives null. Example: id_ad=50 gives 1606.29 * ln 2 - 35.5,
     * about 1077.9.
     */
    public static Double evalCondLog(Double id_ad, Double id_db) {

     Double ld_value = null;

     if (id_ad == null) {
     ld_value = null;
     } else if (id_ad <= 100 *
            (1 -
             Math.pow(10, -0.02210061694961682))) {
     ld_value = id_db;
     } else if ((100 - id_ad) > 0) {
     ld_value = new Double(1606.29 * Math.log(100 /
                                                         (100 - id_ad)) -
                           35.5);
     } else {
     ld_value = null;
     }
     return ld_value;
    }

    /**
     * id_t0 picks one of three bands: up to 230, above 310, or in between. Each band has its own
     * cutoff on id_d0, at or below which the result is 0; above the cutoff the result is a
     * coefficient times log10(100 / (100 - id_d0)) minus an offset. Example: id_t0=250, id_d0=50
     * gives 491.84 * log10(2) - 6.5349, about 141.5.
     */
    public static Double evalCondLog2
            (Double id_d0, Double id_t0) {

     Double ld_value = null;

     if (id_d0 == null || id_t0 == null) {
     ld_value = null;
     } else if (id_t0 <= 230) {
     if (id_d0 <= 14.0916) {
            ld_value = new Double(0);
     } else {
            // In every band an id_d0 of exactly 100 divides by zero in double arithmetic and
            // yields Infinity, and above 100 the log of a negative ratio yields NaN, with no
            // exception thrown.
            ld_value = new Double(344.14 *
                                  (Math.log(100 / (100 - id_d0)) /
                                   Math.log(10)) -
                                  22.701);
     }
     } else if (id_t0 > 310) {
     if (id_d0 <= 0) {
            ld_value = new Double(0);
     } else {
            ld_value = new Double(957.57 *
                                  (Math.log(100 / (100 - id_d0)) /
                                   Math.log(10)) -
                                  28.02);
     }
     } else {
     if (id_d0 <= 3.013) {
            ld_value = new Double(0);
     } else {
            ld_value = new Double(491.84 *
                                  (Math.log(100 / (100 - id_d0)) /
                                   Math.log(10)) -
                                  6.5349);
     }
     }
     return ld_value;
    }

    /**
     * When ia is below ib, returns id if ic is under ib and ic otherwise, or null if ic is null.
     * When ia is at or above ib, returns ia itself. Example: ia=1, ib=5, ic=7 returns 7.
     */
    public static Double evalCondMenor
            (Double ia, Double ib, Double ic, Double id) {

     Double doReturn = null;

     if (ia == null || ib == null) {
     doReturn = null;
     } else {
     if (ia < ib) {
       if (ic == null) {
          doReturn = null;
       } else if (ic < ib) {
                    doReturn = id;
       } else {
                    doReturn = ic;
       }
     } else {
            doReturn = ia;
     }
     }
     return doReturn;
    }

    /**
     * When ia >= ib, returns If if ic is at or above id or at or below ie, and returns ic only
     * when ie < ic < id. When ia is below ib, returns ig. Example: ic=5, id=10, ie=3 returns 5.
     */
    public static Double evalCondOrMulti
          (Double ia, Double ib, Double ic, Double id, Double ie, Double If,
           Double ig) {

     Double doReturn = null;

     if (ia == null || ib == null) {
     doReturn = null;
     } else {
     if (ia >= ib) {
       if (ic == null || id == null || ie == null) {
          doReturn = null;
       } else if (ic >= id || ic <= ie) {
          doReturn = If;
       } else {
            doReturn = ic;
       }
     } else {
          doReturn = ig;
     }
     }
     return doReturn;
    }

    /**
     * Negative values count as absent and zero as present. Both ia and ib non-negative gives their
     * mean, exactly one negative gives the other, and both negative falls back to ic. Example:
     * ia=-1, ib=4 returns 4; ia=2, ib=4 returns 3.
     */
    public static Double evalCondicionMultiMedia
        (Double ia, Double ib, Double ic) {

     Double ld_value = null;

     if (ia == null) {
     ld_value = null;
     } else if (ia < 0) {
     if (ib == null) {
          ld_value = null;
     } else if ((ib) < 0) {
          ld_value = ic;
     } else {
          ld_value = ib;
     }
     } else {
     if (ib == null) {
          ld_value = null;
     } else if (ib < 0) {
          ld_value = ia;
     } else {
          ld_value = new Double((ia.doubleValue() + ib.doubleValue()) / 2);
     }
     }
     return ld_value;

    }

    /**
     * Same selection as evalCondicionMultiMedia but summing: both non-negative gives ia + ib, one
     * negative gives the other, and both negative gives ic. Example: ia=2, ib=-1 returns 2.
     */
    public static Double evalCondicionMultiSuma
        (Double ia, Double ib, Double ic) {

     Double ld_value = null;

     if (ia == null) {
     ld_value = null;
     } else if (ia >= 0) {
     if (ib == null) {
          ld_value = null;
     } else if (ib >= 0) {
          ld_value = new Double(ia.doubleValue() + ib.doubleValue());
     } else {
          ld_value = ia;
     }
     } else {
     if (ib == null) {
          ld_value = null;
     } else if (ib >= 0) {
          ld_value = ib;
     } else {
          ld_value = ic;
     }
     }

     return ld_value;

    }

    /**
     * Null if either side is null; e.g. 3 and 5 give 4.
     */
    public static Double evalMedia(Double ia, Double ib) {

     Double doReturn = null;

     if (ia == null || ib == null) {
     doReturn = null;
     } else {
            doReturn = new Double((ia.doubleValue() + ib.doubleValue()) / 2);
     }
     return doReturn;
    }

    /**
     * Computes ia*ie^2 + ix*ie and traces the ie input and the result. Example: ia=2, ie=3, ix=1
     * gives 18 + 3 = 21.
     */
    public static Double evalPotencia2
            (Double ia, Double ie, Double ix) {

     Double doReturn = null;

     if (ia == null || ie == null || ix == null) {
     doReturn = null;
     Log.getInstance().trace("VALOR FORMULA NULO ");
     }
     else {
          Log.getInstance().trace("VALOR EVAL POTENCIA 2 " + ie.doubleValue());
     doReturn = new Double(ia.doubleValue() *
                            Math.pow(ie.doubleValue(), 2) +
                            ix.doubleValue() *
                            ie.doubleValue());
          Log.getInstance().trace("VALOR FORMULA "+doReturn.doubleValue());

     }

     return doReturn;
    }

    /**
     * Computes ia*ie^3 + ix*ie^2 + iy*ie, with no constant term. Example: ia=ix=iy=1, ie=2 gives 8
     * + 4 + 2 = 14.
     */
    public static Double evalPotencia3
            (Double ia, Double ie, Double ix, Double iy) {

     Double doReturn = null;

     if (ia == null || ie == null || ix == null || iy == null) {
     doReturn = null;
     } else {
     doReturn = new Double(ia.doubleValue() *
                            Math.pow(ie.doubleValue(), 3) +
                            ix.doubleValue() *
                            Math.pow(ie.doubleValue(), 2) +
                            iy.doubleValue() * ie.doubleValue());

     }
     return doReturn;
    }

    public static Double evalProducto(Double ia, Double ib) {

     Double doReturn = null;

     if (ia == null || ib == null) {
     doReturn = null;
     } else {
            doReturn = new Double(ia.doubleValue() * ib.doubleValue());
     }
     return doReturn;
    }

    public static Double evalSuma(Double ia, Double ib) {

     Double doReturn = null;

     if (ia == null || ib == null) {
     doReturn = null;
     } else {
            doReturn = new Double(ia.doubleValue() + ib.doubleValue());
     }
     return doReturn;
    }

  /**
   * Negates ia, so 0.0 becomes -0.0.
   */
  public static Double evalSign(Double ia) {

     Double doReturn = null;

     if (ia == null) {
     doReturn = null;
     } else {
            doReturn = new Double(ia.doubleValue() * -1.0);
     }
     return doReturn;
  }

    /**
     * ic is not null-checked and is returned only when both ia and ie reach ib. If only one
     * reaches ib the other is returned, and if neither does, their mean. Example: ia=1, ie=3, ib=5
     * gives 2.
     */
    public static Double evalCondAndMedia
        (Double ia, Double ib, Double ic, Double ie) {

     Double doReturn = null;

     if (ia == null || ib == null || ie == null) {
     doReturn = null;
     } else {
     if (ia >= ib && ie >= ib) {
          doReturn = ic;
     } else if (ia >= ib) {
          doReturn = ie;
     } else if (ie >= ib) {
          doReturn = ia;
     } else {
          doReturn = new Double((ia.doubleValue() + ie.doubleValue()) / 2);
     }
     }
     return doReturn;
    }

    /**
     * When ia >= ib, returns the smaller of ic and id, giving ic on a tie. Otherwise returns ie,
     * which is not null-checked. Example: ia=3, ib=1, ic=7, id=4 returns 4.
     */
    public static Double evalMultiCondition
        (Double ia, Double ib, Double ic, Double id, Double ie) {

        Double doReturn = null;

        if (ia == null || ib == null || ic == null || id == null) {
            doReturn = null;
     } 
        else {
        if (ia >= ib) {
          if (ic > id) {
                doReturn = id;
          } 
            else {
                doReturn = ic;
          }
        } 
            else {
            doReturn = ie;
        }
     }

        return doReturn;

    }

    /**
     * When ia >= ib and ic to If are all non-null, returns If if ic > id or ie > If, else ie; so
     * with ic <= id it is the smaller of ie and If. ia below ib returns ig. Example: ic=1, id=2,
     * ie=6, If=4 returns 4.
     */
    public static Double evalCondAndMulti
        (Double ia, Double ib, Double ic, Double id, Double ie, Double If, Double ig) {

        Double doReturn = null;

        if (ia == null || ib == null) {
            doReturn = null;
     } 
        else {
        if (ia >= ib) {
          if (ic == null || id == null || ie == null || If == null) {
                doReturn = null;
          } 
            else if (ic > id || ie > If) {
                doReturn = If;
          } 
            else {
                doReturn = ie;
          }
        } 
            else {
            doReturn = ig;
        }
     }

        return doReturn;
    }

/**
 * All ten arguments must be non-null, or the result is null. Two linear combinations of the C, H,
 * S, N and O inputs are formed, the second with a larger H weight and an added H2O term. Their
 * ratio scales (20.9 * (1 - ld_mea_hr) - ld_mea_o2_s_seca) before ld_mea_o2_s_seca is added back.
 */
public static Double evalFC(Double ld_mea_C, Double ld_mea_H, Double ld_mea_S,
                            Double ld_mea_N, Double ld_mea_O, Double ld_mea_H2O,
                            Double ld_mea_o2_referencia, Double ld_mea_o2_s_seca, Double ld_mea_hr,
                            Double ld_mea_o2_s_humeda) {

    double ld_vol_s_seco = 0.0;
    double ld_vol_s_humedo = 0.0;
    double fc = 0.0;
    double fc_aux = 0.0;
    Double doReturn = null;

    if ((ld_mea_C != null)
            && (ld_mea_H != null)
            && (ld_mea_S != null)
            && (ld_mea_N != null)
            && (ld_mea_O != null)
            && (ld_mea_H2O != null)
            && (ld_mea_o2_referencia != null)
            && (ld_mea_o2_s_seca != null)
            && (ld_mea_hr != null)
            && (ld_mea_o2_s_humeda != null)) {
    	ld_vol_s_seco = ((0.209723 * ld_mea_H) + (0.088931 * ld_mea_C) + (0.033172 * ld_mea_S) + (0.007997 * ld_mea_N) - (0.026424 * ld_mea_O));
    	ld_vol_s_humedo = ((0.314396 * ld_mea_H) + (0.088931 * ld_mea_C) + (0.033172 * ld_mea_S) + (0.007997 * ld_mea_N) - (0.026424 * ld_mea_O) + (0.012113 * ld_mea_H2O));
      fc_aux = ((ld_vol_s_seco / ld_vol_s_humedo) * ((20.9 * (1 - ld_mea_hr)) - ld_mea_o2_s_seca)) + ld_mea_o2_s_seca;
      // Divides 20.9 - ld_mea_o2_referencia by the scaled fc_aux less ld_mea_o2_s_humeda. All
      // arithmetic is in double, so a zero denominator here or in the volume ratio yields Infinity
      // or NaN rather than an exception.
      fc = ((20.9 - ld_mea_o2_referencia) / ((0.9990439770554492 * fc_aux) - ld_mea_o2_s_humeda));
      doReturn = new Double(fc);

    } else {
        doReturn = null;
    }

    return doReturn;
  }
    
}
