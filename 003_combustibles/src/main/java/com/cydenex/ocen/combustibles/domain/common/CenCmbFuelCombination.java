package com.cydenex.ocen.combustibles.domain.common;

/**
 * La clase se utiliza para identificar a todos los elementos de la dimensión que interviene en las transacciones
 * de programación y combustibles.
 */
public class CenCmbFuelCombination {
  private long nTipoCombustible  = 0;
  private long nSubtipoCombustible  = 0;
  private long nCombustible  = 0;
  private long nNivelAgr  = 0;

  public CenCmbFuelCombination(long nTypeFuel, long nSubtypeFuel, long nFuel, long nAgr){
    nTipoCombustible  = nTypeFuel;
    nSubtipoCombustible = nSubtypeFuel;
    nCombustible = nFuel;
    nNivelAgr = nAgr;
  }

  /**
   * Equality uses only the type, subtype and fuel ids; nNivelAgr is ignored. Combinations that
   * differ only in level are therefore equal and share a hash code.
   */
  public boolean equals(Object other)
  {
    boolean result = true;

    result = (other instanceof CenCmbFuelCombination);
    if (result)
    {
      CenCmbFuelCombination that = (CenCmbFuelCombination) other;
      result =that.getNCombustible() == nCombustible &&
              that.getNSubtipoCombustible() == nSubtipoCombustible &&
              that.getNTipoCombustible() == this.getNTipoCombustible();
    }

    return result;
  }

public int hashCode() {
        // Example: fuel 1, subtype 2, type 3 gives ((1*17+1)*31+2)*13+3 = 7283.
        long value = 1;
        value= value * 17 + this.getNCombustible();
        value= value * 31 + this.getNSubtipoCombustible();
        value= value * 13 + this.getNTipoCombustible();

        // intValue keeps only the low 32 bits of the long accumulator.
        return new Long(value).intValue();
    }

  //  Get's and Set's
  /**
   *
  * Get the nTipocombustible
  * @return Returns the nTipocombustible.
  */
  public long getNTipoCombustible() {
    return nTipoCombustible;
  }
  /**
   *
  * Get the Subtipocombustible
  * @return Returns the Subtipocombustible.
  */
  public long getNSubtipoCombustible() {
    return nSubtipoCombustible;
  }
  /**
   *
  * Get the nCombustible
  * @return Returns the nCombustible.
  */
  public long getNCombustible() {
    return nCombustible;
  }
  /**
   *
  * Get the nNivelAgr
  * @return Returns the nNivelAgr.
  */
  public long getNNivelAgr() {
    return nNivelAgr;
  }
  /**
   *
  * Set the nTipoCombustible
  * @param nTypeFuel Sets the nTipoCombustible.
  */
  public void setNTipoCombustible (long nTypeFuel) {
    nTipoCombustible  = nTypeFuel;
  }
  /**
   *
  * Set the nSubtipoCombustible
  * @param nSubtypeFuel Sets the nSubtipoCombustible.
  */
  public void setNSubtipoCombustible (long nSubtypeFuel) {
    nSubtipoCombustible = nSubtypeFuel;
  }
  /**
   *
  * Set the nCombustible
  * @param nFuel Sets the nCombustible.
  */
  public void setNCombustible (long nFuel) {
    nCombustible  = nFuel;
  }
  /**
   *
  * Set the nNivelAgr
  * @param nNivAgr Sets the nNivelAgr.
  */
  public void setNNivelAgr (long nNivAgr) {
    nNivelAgr = nNivAgr;
  }

}
