package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoPlantillaCarga;

import java.util.ArrayList;
import java.util.List;

public class CenBdiPlantillaCargaData {
	private CenbdtPlantillaCarga pCarga = null;
	private CenbdtTipoPlantillaCarga tCarga = null;
	private List campos = new ArrayList();
	
	/**
	 * @return Returns the pCarga.
	 */
	public CenbdtPlantillaCarga getPCarga() {
		return pCarga;
	}
	/**
	 * @param carga The pCarga to set.
	 */
	public void setPCarga(CenbdtPlantillaCarga carga) {
		pCarga = carga;
	}
	/**
	 * @return Returns the tCarga.
	 */
	public CenbdtTipoPlantillaCarga getTCarga() {
		return tCarga;
	}
	/**
	 * @param carga The tCarga to set.
	 */
	public void setTCarga(CenbdtTipoPlantillaCarga carga) {
		tCarga = carga;
	}
	/**
	 * @return Returns the campos.
	 */
	public List getCampos() {
		return campos;
	}
	/**
	 * @param campos The campos to set.
	 */
	public void setCampos(List campos) {
		this.campos = campos;
	}
	public void addCampo(CenBdiPlantillaCargaDataCampos campo) {
		this.campos.add(campo);
	}
}
