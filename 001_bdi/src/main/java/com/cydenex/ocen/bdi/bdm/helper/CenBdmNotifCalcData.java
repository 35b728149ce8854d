package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

/**
 * This class encapsulate the parameters to calculate medidas directas
 * 
 */
public class CenBdmNotifCalcData {

  /**
   * All five values start as null and no setter checks its argument, so test the Long codes for
   * null before unboxing them.
   */
  private String szEmail = null;
  private Long   lCodMedida = null;
  /**
   * The start and end of the range are kept as given; nothing here checks that the start comes
   * before the end.
   */
  private Timestamp tsFechaDesde = null;
  private Timestamp tsFechaHasta = null;
  private Long   lCodMedidaDisp = null;

  public CenBdmNotifCalcData() {
    super();
  }

  /**
  *      Returns the attribute FechaDesde (fecha desde).
  */
  public Timestamp getFechaDesde() {
      return this.tsFechaDesde;
  }

  /**
  *      Sets the attribute FechaDesde (fecha desde).
  */
  public void setFechaDesde(Timestamp dtFechaDesde) {
      // The Timestamp object is stored, not copied, so later changes the caller makes to it show
      // up here.
      this.tsFechaDesde = dtFechaDesde;
  }

  /**
  *      Returns the attribute FechaHasta (fecha hasta).
  */
  public Timestamp getFechaHasta() {
      return this.tsFechaHasta;
  }

  /**
  *      Sets the attribute FechaHasta (fecha hasta).
  */
  public void setFechaHasta(Timestamp dtFechaHasta) {
      this.tsFechaHasta = dtFechaHasta;
  }

  /**
  *      Returns the attribute CodMedida (cod medida).
  */
  public Long getCodMedida() {
      return this.lCodMedida;
  }

  /**
  *      Sets the attribute CodMedida (cod medida).
  */
  public void setCodMedida(Long codMedida) {
      this.lCodMedida = codMedida;
  }

  /**
  *      Returns the attribute CodMedidaDisp (code medida disparadora).
  */
  public Long getCodMedidaDisp() {
      return this.lCodMedidaDisp;
  }

  /**
  *      Sets the attribute CodMedidaDisp (codigo de la medida disparadora).
  */
  public void setCodMedidaDisp(Long codMedidaDisp) {
      this.lCodMedidaDisp = codMedidaDisp;
  }
  
	/**
	*               Returns the attribute Email (e-mail).
	*/
	public String getEmail() {
		 return this.szEmail;
	}
	
	/**
	*               Sets the attribute email (e-mail).
	*/
	public void setEmail(String szEmail) {
		 this.szEmail = szEmail;
	}

}
