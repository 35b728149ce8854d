/*
 * Holds one delivery mass change as a mutable bean with a getter and setter for each field.
 * Strings start empty, numbers at zero and dates null, so an unset field reads as empty or zero,
 * not null, except the two dates. Compared with CenCmbModifyDeliveryMassFFCCInput it adds
 * matricula, codigoUF, numeroTicket, densidadAlbaran and tanqueDestino, and unidadSuministro is
 * set directly instead of being copied from a ship identifier. The only coupling between fields is
 * that setNumeroAlbaran also rewrites codigoAlbaran.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.sql.Date;

public class CenCmbModifyDeliveryMassInput {

	private String operacion = "";
	private String centralTermica = "";
	private String referencia = "";
	private String horaEntrada = "";
    private String horaSalida = "";
	private String matricula = "";
	private String codigoUF = "";
	private String numeroTicket = "";

	private double pesoNetoCentral = 0;
	private double pesoNetoPuerto = 0;
	private Date fechaSalida = null;
	private double tara = 0;
	private String identCombustibleUF = "";
	/**
	 * Starts empty and changes only through its own setter; nothing else in this class writes it.
	 */
	private String unidadSuministro = "";
	private String descripcionMercado = "";
	private String identExplotacion = "";
    private Date fechaAlbaran = null;
    private long numeroAlbaran = 0;
	/**
	 * Has no initializer; the constructor sets it to the empty string, so it never reads null
	 * unless a caller sets null.
	 */
	private String codigoAlbaran;
	private double cantidadAlbaran = 0;
	/**
	 * Zero until set; no code here relates it to cantidadAlbaran or the net weights.
	 */
	private double densidadAlbaran = 0;
	private String tanqueDestino = "";
      
	public CenCmbModifyDeliveryMassInput() {
		codigoAlbaran = "";
	}

	public void setOperacion(String _operacion) { operacion = _operacion; }
	public String getOperacion() { return operacion; }

	public void setCentralTermica(String _centralTermica) { centralTermica = _centralTermica; }
	public String getCentralTermica() { return centralTermica; }

	public void setReferencia(String _referencia) { referencia = _referencia; }
	public String getReferencia() { return referencia; }

	public void setHoraEntrada(String _horaEntrada) { horaEntrada = _horaEntrada; }
	public String getHoraEntrada() { return horaEntrada; }

	public void setHoraSalida(String _horaSalida) { horaSalida = _horaSalida; }
	public String getHoraSalida() { return horaSalida; }

	public void setMatricula(String _matricula) { matricula = _matricula; }
	public String getMatricula() { return matricula; }

    public void setCodigoUF(String _codigoUF) { codigoUF = _codigoUF; }
	public String getCodigoUF() { return codigoUF; }

    public void setNumeroTicket(String _numeroTicket) { numeroTicket = _numeroTicket; }
	public String getNumeroTicket() { return numeroTicket; }
    
	public void setPesoNetoCentral(double _pesoNetoCentral) { pesoNetoCentral = _pesoNetoCentral; }
	public double getPesoNetoCentral() { return pesoNetoCentral; }

	public void setPesoNetoPuerto(double _pesoNetoPuerto) { pesoNetoPuerto = _pesoNetoPuerto; }
	public double getPesoNetoPuerto() { return pesoNetoPuerto; }

	public Date getFechaSalida() { return fechaSalida; }
	public void setFechaSalida(Date _fechaSalida) { fechaSalida = _fechaSalida; }

	public void setTara(double _tara) { tara = _tara; }
	public double getTara() { return tara; }

	public void setIdentExplotacion(String _identExplotacion) { identExplotacion = _identExplotacion; }
	public String getIdentExplotacion() { return identExplotacion; }

	public void setUnidadSuministro(String _unidadSuministro) { unidadSuministro = _unidadSuministro; }
	public String getUnidadSuministro() { return unidadSuministro; }

	public void setDescripcionMercado(String _descripcionMercado) { descripcionMercado = _descripcionMercado; }
	public String getDescripcionMercado() { return descripcionMercado; }

	public void setFechaAlbaran(Date _fechaAlbaran) { fechaAlbaran = _fechaAlbaran; }
	public Date getFechaAlbaran() { return fechaAlbaran; }

	/**
	 * Also derives the text code, for example 507 gives codigoAlbaran "507".
	 */
	public void setNumeroAlbaran(long _numeroAlbaran) { 
		numeroAlbaran = _numeroAlbaran;
		codigoAlbaran = String.valueOf(_numeroAlbaran);
	}
	/**
	 * Replaces the code derived by setNumeroAlbaran while numeroAlbaran keeps its value; whichever
	 * setter runs last decides what getCodigoAlbaran returns.
	 */
	public void setCodigoAlbaran(String _codigoAlbaran) { 
		codigoAlbaran = _codigoAlbaran;
	}
	
	public long getNumeroAlbaran() { return numeroAlbaran; }
	public String getCodigoAlbaran() {return codigoAlbaran;}

	public void setCantidadAlbaran(double _cantidadAlbaran) { cantidadAlbaran = _cantidadAlbaran; }
	public double getCantidadAlbaran() { return cantidadAlbaran; }

	public void setDensidadAlbaran(double _densidadAlbaran) { densidadAlbaran = _densidadAlbaran; }
	public double getDensidadAlbaran() { return densidadAlbaran; }

	public void setTanqueDestino(String _tanqueDestino) { tanqueDestino = _tanqueDestino; }
	public String getTanqueDestino() { return tanqueDestino; }

	public void setIdentCombustibleUF(String _identCombustibleUF) { identCombustibleUF = _identCombustibleUF; }
	public String getIdentCombustibleUF() { return identCombustibleUF; }
}
