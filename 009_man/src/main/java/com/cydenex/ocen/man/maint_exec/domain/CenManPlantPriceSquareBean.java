package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenMathHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of the price table load template. Cells are matched by the field codes below. The first
 * five are header fields, and each tariff slot n (1 to 10) uses codes 3n+3, 3n+4 and 3n+5 for
 * category, hour type and amount; for example slot 4 uses 15, 16 and 17. Call build, then
 * validate, and call insert only when validate returned true.
 */
public class CenManPlantPriceSquareBean {
	/**
	 * Identificador del campo COD_REVISION
	 */
	public static final String COD_REVISION = "1";
	/**
	 * Identificador del campo DES_CONTRATISTA
	 */
	public static final String DES_CONTRATISTA = "2";
	/**
	 * Identificador del campo COD_CONTRATO
	 */
	public static final String COD_CONTRATO = "3";
	/**
	 * Identificador del campo COD_CUADRO_PREC
	 */
	public static final String COD_CUADRO_PREC = "4";
	/**
	 * Identificador del campo DES_CUADRO_PREC
	 */
	public static final String DES_CUADRO_PREC = "5";
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_1 = "6";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_1 = "7";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_1 = "8";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_2 = "9";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_2 = "10";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_2 = "11";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_3 = "12";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_3 = "13";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_3 = "14";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_4 = "15";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_4 = "16";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_4 = "17";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_5 = "18";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_5 = "19";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_5 = "20";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_6 = "21";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_6 = "22";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_6 = "23";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_7 = "24";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_7 = "25";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_7 = "26";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_8 = "27";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_8 = "28";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_8 = "29";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_9 = "30";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_9 = "31";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_9 = "32";
	
	/**
	 * Identificador del campo COD_CATEGORIA
	 */
	public static final String COD_CATEGORIA_10 = "33";
	/**
	 * Identificador del campo COD_TIPO_HORA
	 */
	public static final String COD_TIPO_HORA_10 = "34";
	/**
	 * Identificador del campo IMPORTE
	 */
	public static final String IMPORTE_10 = "35";
	
	/**
	 * Maximum lengths checked in validate for the price table code and description.
	 */
	private static final int COD_CUAD_FIELD_SZ = 20;
	private static final int DES_CUAD_FIELD_SZ = 100;
	// Fuente de informacion
	private Map source = new HashMap();
	// Datos cargados
	private String codRevision = null;
	private String desContratista = null;
	private String codContrato = null;
	private String codCuadroPrecios = null;
	private String desCuadroPrecios = null;
	
	private String codCategoria1 = null;
	private String codTipoHora1 = null;
	private Double importe1 = null;
	private String codCategoria2 = null;
	private String codTipoHora2 = null;
	private Double importe2 = null;
	private String codCategoria3 = null;
	private String codTipoHora3 = null;
	private Double importe3 = null;
	private String codCategoria4 = null;
	private String codTipoHora4 = null;
	private Double importe4 = null;
	private String codCategoria5 = null;
	private String codTipoHora5 = null;
	private Double importe5 = null;
	private String codCategoria6 = null;
	private String codTipoHora6 = null;
	private Double importe6 = null;
	private String codCategoria7 = null;
	private String codTipoHora7 = null;
	private Double importe7 = null;
	private String codCategoria8 = null;
	private String codTipoHora8 = null;
	private Double importe8 = null;
	private String codCategoria9 = null;
	private String codTipoHora9 = null;
	private Double importe9 = null;
	private String codCategoria10 = null;
	private String codTipoHora10 = null;
	private Double importe10 = null;
	
	private List lstPrices = null;
	
	// Datos tomados de las consultas
	private static CenmanRpRevision pCenmanRpRevision = null;
	private static CenbdtContrataEmpresa pContEmpresa = null;
	private static List lstCenmanPedido = null;
	
	/**
	 * Constructor.
	 */
	public CenManPlantPriceSquareBean() {
	}
	
	/**
	 * Obtencion del campo codRevision
	 * 
	 * @return the codRevision
	 */
	public String getCodRevision() {
		return codRevision;
	}
	/**
	 * Asignacion del campo codRevision
	 * 
	 * @param codRevision the codRevision to set
	 */
	public void setCodRevision(String codRevision) {
		this.codRevision = codRevision;
	}
	
	/**
	 * Obtencion del campo desContratista
	 * 
	 * @return the desContratista
	 */
	public String getDesContratista() {
		return desContratista;
	}
	/**
	 * Asignacion del campo desContratista
	 * 
	 * @param desContratista the desContratista to set
	 */
	public void setDesContratista(String desContratista) {
		this.desContratista = desContratista;
	}
	
	/**
	 * Obtencion del campo codContrato
	 * 
	 * @return the codContrato
	 */
	public String getCodContrato() {
		return codContrato;
	}
	/**
	 * Asignacion del campo codContrato
	 * 
	 * @param codContrato the codContrato to set
	 */
	public void setCodContrato(String codContrato) {
		this.codContrato = codContrato;
	}
	
	/**
	 * Obtencion del campo codCuadroPrecios
	 * 
	 * @return the codCuadroPrecios
	 */
	public String getCodCuadroPrecios() {
		return codCuadroPrecios;
	}
	/**
	 * Asignacion del campo codCuadroPrecios
	 * 
	 * @param codCuadroPrecios the codCuadroPrecios to set
	 */
	public void setCodCuadroPrecios(String codCuadroPrecios) {
		this.codCuadroPrecios = codCuadroPrecios;
	}
	
	/**
	 * Obtencion del campo desCuadroPrecios
	 * 
	 * @return the desCuadroPrecios
	 */
	public String getDesCuadroPrecios() {
		return desCuadroPrecios;
	}
	/**
	 * Asignacion del campo desCuadroPrecios
	 * 
	 * @param desCuadroPrecios the desCuadroPrecios to set
	 */
	public void setDesCuadroPrecios(String desCuadroPrecios) {
		this.desCuadroPrecios = desCuadroPrecios;
	}
	
	/**
	 * @return the codCategoria1
	 */
	public String getCodCategoria1() {
		return codCategoria1;
	}
	/**
	 * @param codCategoria1 the codCategoria1 to set
	 */
	public void setCodCategoria1(String codCategoria1) {
		this.codCategoria1 = codCategoria1;
	}
	/**
	 * @return the codTipoHora1
	 */
	public String getCodTipoHora1() {
		return codTipoHora1;
	}
	/**
	 * @param codTipoHora1 the codTipoHora1 to set
	 */
	public void setCodTipoHora1(String codTipoHora1) {
		this.codTipoHora1 = codTipoHora1;
	}
	/**
	 * @return the importe1
	 */
	public Double getImporte1() {
		return importe1;
	}
	/**
	 * @param importe1 the importe1 to set
	 */
	public void setImporte1(Double importe1) {
		this.importe1 = importe1;
	}
	/**
	 * @return the codCategoria2
	 */
	public String getCodCategoria2() {
		return codCategoria2;
	}
	/**
	 * @param codCategoria2 the codCategoria2 to set
	 */
	public void setCodCategoria2(String codCategoria2) {
		this.codCategoria2 = codCategoria2;
	}
	/**
	 * @return the codTipoHora2
	 */
	public String getCodTipoHora2() {
		return codTipoHora2;
	}
	/**
	 * @param codTipoHora2 the codTipoHora2 to set
	 */
	public void setCodTipoHora2(String codTipoHora2) {
		this.codTipoHora2 = codTipoHora2;
	}
	/**
	 * @return the importe2
	 */
	public Double getImporte2() {
		return importe2;
	}
	/**
	 * @param importe2 the importe2 to set
	 */
	public void setImporte2(Double importe2) {
		this.importe2 = importe2;
	}
	/**
	 * @return the codCategoria3
	 */
	public String getCodCategoria3() {
		return codCategoria3;
	}
	/**
	 * @param codCategoria3 the codCategoria3 to set
	 */
	public void setCodCategoria3(String codCategoria3) {
		this.codCategoria3 = codCategoria3;
	}
	/**
	 * @return the codTipoHora3
	 */
	public String getCodTipoHora3() {
		return codTipoHora3;
	}
	/**
	 * @param codTipoHora3 the codTipoHora3 to set
	 */
	public void setCodTipoHora3(String codTipoHora3) {
		this.codTipoHora3 = codTipoHora3;
	}
	/**
	 * @return the importe3
	 */
	public Double getImporte3() {
		return importe3;
	}
	/**
	 * @param importe3 the importe3 to set
	 */
	public void setImporte3(Double importe3) {
		this.importe3 = importe3;
	}
	/**
	 * @return the codCategoria4
	 */
	public String getCodCategoria4() {
		return codCategoria4;
	}
	/**
	 * @param codCategoria4 the codCategoria4 to set
	 */
	public void setCodCategoria4(String codCategoria4) {
		this.codCategoria4 = codCategoria4;
	}
	/**
	 * @return the codTipoHora4
	 */
	public String getCodTipoHora4() {
		return codTipoHora4;
	}
	/**
	 * @param codTipoHora4 the codTipoHora4 to set
	 */
	public void setCodTipoHora4(String codTipoHora4) {
		this.codTipoHora4 = codTipoHora4;
	}
	/**
	 * @return the importe4
	 */
	public Double getImporte4() {
		return importe4;
	}
	/**
	 * @param importe4 the importe4 to set
	 */
	public void setImporte4(Double importe4) {
		this.importe4 = importe4;
	}
	/**
	 * @return the codCategoria5
	 */
	public String getCodCategoria5() {
		return codCategoria5;
	}
	/**
	 * @param codCategoria5 the codCategoria5 to set
	 */
	public void setCodCategoria5(String codCategoria5) {
		this.codCategoria5 = codCategoria5;
	}
	/**
	 * @return the codTipoHora5
	 */
	public String getCodTipoHora5() {
		return codTipoHora5;
	}
	/**
	 * @param codTipoHora5 the codTipoHora5 to set
	 */
	public void setCodTipoHora5(String codTipoHora5) {
		this.codTipoHora5 = codTipoHora5;
	}
	/**
	 * @return the importe5
	 */
	public Double getImporte5() {
		return importe5;
	}
	/**
	 * @param importe5 the importe5 to set
	 */
	public void setImporte5(Double importe5) {
		this.importe5 = importe5;
	}
	/**
	 * @return the codCategoria6
	 */
	public String getCodCategoria6() {
		return codCategoria6;
	}
	/**
	 * @param codCategoria6 the codCategoria6 to set
	 */
	public void setCodCategoria6(String codCategoria6) {
		this.codCategoria6 = codCategoria6;
	}
	/**
	 * @return the codTipoHora6
	 */
	public String getCodTipoHora6() {
		return codTipoHora6;
	}
	/**
	 * @param codTipoHora6 the codTipoHora6 to set
	 */
	public void setCodTipoHora6(String codTipoHora6) {
		this.codTipoHora6 = codTipoHora6;
	}
	/**
	 * @return the importe6
	 */
	public Double getImporte6() {
		return importe6;
	}
	/**
	 * @param importe6 the importe6 to set
	 */
	public void setImporte6(Double importe6) {
		this.importe6 = importe6;
	}
	/**
	 * @return the codCategoria7
	 */
	public String getCodCategoria7() {
		return codCategoria7;
	}
	/**
	 * @param codCategoria7 the codCategoria7 to set
	 */
	public void setCodCategoria7(String codCategoria7) {
		this.codCategoria7 = codCategoria7;
	}
	/**
	 * @return the codTipoHora7
	 */
	public String getCodTipoHora7() {
		return codTipoHora7;
	}
	/**
	 * @param codTipoHora7 the codTipoHora7 to set
	 */
	public void setCodTipoHora7(String codTipoHora7) {
		this.codTipoHora7 = codTipoHora7;
	}
	/**
	 * @return the importe7
	 */
	public Double getImporte7() {
		return importe7;
	}
	/**
	 * @param importe7 the importe7 to set
	 */
	public void setImporte7(Double importe7) {
		this.importe7 = importe7;
	}
	/**
	 * @return the codCategoria8
	 */
	public String getCodCategoria8() {
		return codCategoria8;
	}
	/**
	 * @param codCategoria8 the codCategoria8 to set
	 */
	public void setCodCategoria8(String codCategoria8) {
		this.codCategoria8 = codCategoria8;
	}
	/**
	 * @return the codTipoHora8
	 */
	public String getCodTipoHora8() {
		return codTipoHora8;
	}
	/**
	 * @param codTipoHora8 the codTipoHora8 to set
	 */
	public void setCodTipoHora8(String codTipoHora8) {
		this.codTipoHora8 = codTipoHora8;
	}
	/**
	 * @return the importe8
	 */
	public Double getImporte8() {
		return importe8;
	}
	/**
	 * @param importe8 the importe8 to set
	 */
	public void setImporte8(Double importe8) {
		this.importe8 = importe8;
	}
	/**
	 * @return the codCategoria9
	 */
	public String getCodCategoria9() {
		return codCategoria9;
	}
	/**
	 * @param codCategoria9 the codCategoria9 to set
	 */
	public void setCodCategoria9(String codCategoria9) {
		this.codCategoria9 = codCategoria9;
	}
	/**
	 * @return the codTipoHora9
	 */
	public String getCodTipoHora9() {
		return codTipoHora9;
	}
	/**
	 * @param codTipoHora9 the codTipoHora9 to set
	 */
	public void setCodTipoHora9(String codTipoHora9) {
		this.codTipoHora9 = codTipoHora9;
	}
	/**
	 * @return the importe9
	 */
	public Double getImporte9() {
		return importe9;
	}
	/**
	 * @param importe9 the importe9 to set
	 */
	public void setImporte9(Double importe9) {
		this.importe9 = importe9;
	}
	/**
	 * @return the codCategoria10
	 */
	public String getCodCategoria10() {
		return codCategoria10;
	}
	/**
	 * @param codCategoria10 the codCategoria10 to set
	 */
	public void setCodCategoria10(String codCategoria10) {
		this.codCategoria10 = codCategoria10;
	}
	/**
	 * @return the codTipoHora10
	 */
	public String getCodTipoHora10() {
		return codTipoHora10;
	}
	/**
	 * @param codTipoHora10 the codTipoHora10 to set
	 */
	public void setCodTipoHora10(String codTipoHora10) {
		this.codTipoHora10 = codTipoHora10;
	}
	/**
	 * @return the importe10
	 */
	public Double getImporte10() {
		return importe10;
	}
	/**
	 * @param importe10 the importe10 to set
	 */
	public void setImporte10(Double importe10) {
		this.importe10 = importe10;
	}
	
	/**
	 * Obtencion de la revision como Long
	 * @return Long
	 */
	public Long getIdRevision() {
		// Null until validate has found the revision. getIdNodo and getCodContratista follow the
		// same rule for their own lookups.
		Long idRevision = null;
		if (pCenmanRpRevision != null) {
			idRevision = pCenmanRpRevision.getIdRevision();
		}
		return idRevision;
	}
	
	/**
	 * Obtencion del nodo de la revision
	 * @return Long IdNodo
	 */
	public Long getIdNodo() {
		Long idNodo = null;
		if (pCenmanRpRevision != null) {
			idNodo = pCenmanRpRevision.getIdSecuencialElemento(); 
		}
		return idNodo;
	}
	
	/**
	 * Obtencion del contratista como Long
	 * @return Long
	 */
	public Long getCodContratista() {
		Long codContratista = null;
		if (pContEmpresa != null) {
			codContratista = pContEmpresa.getCodContrata();
		}
		return codContratista;
	}
	
	/**
	 * Obtencion de los pedidos asociados
	 * @return Lista de pedidos
	 */
	public List getPedidos() {
		// Returns a new list, so callers can change it without affecting the stored orders. It is
		// empty until validate has found them.
		List lstPedidos = new ArrayList();
		if (lstCenmanPedido != null) {
			lstPedidos.addAll(lstCenmanPedido);
		}
		return lstPedidos;
	}
	
	/**
	 * Metodo para obtener los datos rel cargados.
	 * @param codigo Codigo del campo
	 * @return CenBdiPlantillaCargaEntrada
	 */
	public CenBdiPlantillaCargaEntrada getSource(String codigo) {
		// Returns null for a field code that has not been loaded.
		return (CenBdiPlantillaCargaEntrada)source.get(codigo);
	}
	
	/**
	 * Recorre la trama de linea y va generando tantas CenManPlantPriceSquareBean como datos contenga cada linea
	 * @param lstTrama
	 */
	public static List build(List lstTrama) {
		ArrayList lstDatos = new ArrayList();
		List lstColumns = new ArrayList();
		CenManPlantPriceSquareBean bean = null;
		CenBdiPlantillaCargaEntrada cEntrada = null;
		// Each element of lstTrama is one row, given as a list of CenBdiPlantillaCargaEntrada.
		// Each row yields one bean, and an empty row gives a bean with every field null.
		for (int i=0; i<lstTrama.size(); i++) {
			lstColumns = (List)lstTrama.get(i);
			bean = new CenManPlantPriceSquareBean();
			for (int j=0; j<lstColumns.size(); j++) {
				cEntrada = (CenBdiPlantillaCargaEntrada)lstColumns.get(j);
				bean.build(cEntrada);
			}
			lstDatos.add(bean);
		}
		return lstDatos;
	}
	
	/**
	 *  Carga un campo de la trama y recalcula las tarifas
	 */
	public void build(CenBdiPlantillaCargaEntrada cEntrada) {
		String strCod = null;
		strCod = cEntrada.getCodigo();
		// Keyed by field code, so a second cell with the same code replaces the first, both here
		// and in the setters below.
		source.put(strCod, cEntrada);
		// The tariff list is rebuilt from scratch on every field load. After the last field of a
		// row, it reflects all ten slots as they stand at that point.
		lstPrices = new ArrayList();
		if (COD_REVISION.equals(strCod)) {
			setCodRevision((String)cEntrada.getValor());
		} else if (DES_CONTRATISTA.equals(strCod)) {
			setDesContratista((String)cEntrada.getValor());
		} else if (COD_CONTRATO.equals(strCod)) {
			setCodContrato((String)cEntrada.getValor());
		} else if (COD_CUADRO_PREC.equals(strCod)) {
			setCodCuadroPrecios((String)cEntrada.getValor());
		} else if (DES_CUADRO_PREC.equals(strCod)) {
			setDesCuadroPrecios((String)cEntrada.getValor());
		} else if (COD_CATEGORIA_1.equals(strCod)) {
			// Slot 1 cells are assigned even when the value is null. The values must be a String
			// for codes and a Double for the amount, or the cast throws. build is not inside a
			// try, so that exception reaches the caller.
			setCodCategoria1((String)cEntrada.getValor());
		} else if (COD_TIPO_HORA_1.equals(strCod)) {
			setCodTipoHora1((String)cEntrada.getValor());
		} else if (IMPORTE_1.equals(strCod)) {
			setImporte1((Double)cEntrada.getValor());
		} else if (COD_CATEGORIA_2.equals(strCod)) {
			// For slots 2 to 10 a null cell is skipped, so it never clears a value already loaded
			// for the same code.
			if (cEntrada.getValor() != null) {
				setCodCategoria2((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_2.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora2((String)cEntrada.getValor());
			}
		} else if (IMPORTE_2.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte2((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_3.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria3((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_3.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora3((String)cEntrada.getValor());
			}
		} else if (IMPORTE_3.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte3((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_4.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria4((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_4.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora4((String)cEntrada.getValor());
			}
		} else if (IMPORTE_4.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte4((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_5.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria5((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_5.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora5((String)cEntrada.getValor());
			}
		} else if (IMPORTE_5.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte5((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_6.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria6((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_6.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora6((String)cEntrada.getValor());
			}
		} else if (IMPORTE_6.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte6((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_7.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria7((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_7.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora7((String)cEntrada.getValor());
			}
		} else if (IMPORTE_7.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte7((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_8.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria8((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_8.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora8((String)cEntrada.getValor());
			}
		} else if (IMPORTE_8.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte8((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_9.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria9((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_9.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora9((String)cEntrada.getValor());
			}
		} else if (IMPORTE_9.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte9((Double)cEntrada.getValor());
			}
		} else if (COD_CATEGORIA_10.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodCategoria10((String)cEntrada.getValor());
			}
		} else if (COD_TIPO_HORA_10.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setCodTipoHora10((String)cEntrada.getValor());
			}
		} else if (IMPORTE_10.equals(strCod)) {
			if (cEntrada.getValor() != null) {
				setImporte10((Double)cEntrada.getValor());
			}
		}
		// A slot enters the list when any of its three values is set. An all-empty slot is left
		// out, while a partly filled one is kept so that validate can report it as incomplete.
		if (codCategoria1 != null || codTipoHora1 != null || importe1 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_1, COD_TIPO_HORA_1, IMPORTE_1, 
					codCategoria1, codTipoHora1, importe1));
		}
		if (codCategoria2 != null || codTipoHora2 != null || importe2 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_2, COD_TIPO_HORA_2, IMPORTE_2, 
					codCategoria2, codTipoHora2, importe2));
		}
		if (codCategoria3 != null || codTipoHora3 != null || importe3 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_3, COD_TIPO_HORA_3, IMPORTE_3, 
					codCategoria3, codTipoHora3, importe3));
		}
		if (codCategoria4 != null || codTipoHora4 != null || importe4 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_4, COD_TIPO_HORA_4, IMPORTE_4, 
					codCategoria4, codTipoHora4, importe4));
		}
		if (codCategoria5 != null || codTipoHora5 != null || importe5 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_5, COD_TIPO_HORA_5, IMPORTE_5, 
					codCategoria5, codTipoHora5, importe5));
		}
		if (codCategoria6 != null || codTipoHora6 != null || importe6 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_6, COD_TIPO_HORA_6, IMPORTE_6, 
					codCategoria6, codTipoHora6, importe6));
		}
		if (codCategoria7 != null || codTipoHora7 != null || importe7 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_7, COD_TIPO_HORA_7, IMPORTE_7, 
					codCategoria7, codTipoHora7, importe7));
		}
		if (codCategoria8 != null || codTipoHora8 != null || importe8 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_8, COD_TIPO_HORA_8, IMPORTE_8, 
					codCategoria8, codTipoHora8, importe8));
		}
		if (codCategoria9 != null || codTipoHora9 != null || importe9 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_9, COD_TIPO_HORA_9, IMPORTE_9, 
					codCategoria9, codTipoHora9, importe9));
		}
		if (codCategoria10 != null || codTipoHora10 != null || importe10 != null) {
			lstPrices.add(new Price(COD_CATEGORIA_10, COD_TIPO_HORA_10, IMPORTE_10, 
					codCategoria10, codTipoHora10, importe10));
		}
	}
	
	/**
	 * Valida los datos cargados
	 * @param object CenManBatchSessionObject
	 * @param lstErrores List
	 */
	public boolean validate(CenManBatchSessionObject object, List lstErrores) {
		boolean bValid = true;
		StringBuffer sbWhere = null;
		List lstSearchResults = null;
		List lstProcPrices = new ArrayList();
		CenmanPedido pCenmanPedido = null;
		Price price = null;
		try {
			// 1- El código de cuadro de precios no debe tener más de 20 posiciones.
			if (getCodCuadroPrecios().length() > COD_CUAD_FIELD_SZ) {
				bValid = false;
				addError(lstErrores, getError(object, "PlantPriSquaSizeExceeded"), COD_CUADRO_PREC);
			}
			// 2- La descripción del cuadro de precios no debe tener más de 100 posiciones.
			if (getDesCuadroPrecios().length() > DES_CUAD_FIELD_SZ) {
				bValid = false;
				addError(lstErrores, getError(object, "PlantPriSquaSizeExceeded"), DES_CUADRO_PREC);
			}
			// 3- No debe existir previamente el cuadro de precios.
			sbWhere = new StringBuffer();
			// Any existing price table with this code fails the check, whatever its state or
			// contractor.
			sbWhere.append("COD_CUADRO = '").append(quoteSql(getCodCuadroPrecios())).append("' ");
			lstSearchResults = CenmanCuadroPrecios.search(object.getConnection(), sbWhere.toString(), null);
			if (!lstSearchResults.isEmpty()) {
				bValid = false;
				addError(lstErrores, getError(object, "PlantPriSquaExists"), COD_CUADRO_PREC);
			}
			// 4- La revisión debe estar presente en la BD.
			sbWhere = new StringBuffer();
			sbWhere.append("COD_REVISION = '").append(quoteSql(getCodRevision())).append("' ");
			lstSearchResults = CenmanRpRevision.search(object.getConnection(), sbWhere.toString(), null);
			if (lstSearchResults.isEmpty()) {
				bValid = false;
				addError(lstErrores, getError(object, "PlantPriSquaRevNotExist"), COD_REVISION);
			} else {
				// Only the first matching revision is kept. getIdRevision and getIdNodo read it
				// later.
				pCenmanRpRevision = (CenmanRpRevision)lstSearchResults.get(0);
			}
			// 5- El contratista debe estar presente en la BD.
			sbWhere = new StringBuffer();
			sbWhere.append("EMP_DES_CONTRATA = '").append(quoteSql(getDesContratista())).append("' ");
			lstSearchResults = CenbdtContrataEmpresa.search(object.getConnection(), sbWhere.toString(), null);
			if (lstSearchResults.isEmpty()) {
				bValid = false;
				addError(lstErrores, getError(object, "PlantPriSquaContrNotExist"), DES_CONTRATISTA);
			} else {
				// Only the first contractor with this description is kept. It supplies the code
				// used in step 6 and in insert.
				pContEmpresa = (CenbdtContrataEmpresa)lstSearchResults.get(0);
			}
			// 6- El contrato debe estar presente en la BD y debe estar asociado al contratista y a la revisión.
			if (bValid) {
				sbWhere = new StringBuffer();
				sbWhere.append("COD_PEDIDO = '").append(quoteSql(getCodContrato())).append("' AND ID_REVISION = ");
				sbWhere.append(getIdRevision());
				// The contractor code is a Long but is compared as a quoted text literal.
				sbWhere.append(" AND COD_CONTRATISTA = '").append(getCodContratista()).append("' ");
				lstSearchResults = CenmanPedido.search(object.getConnection(), sbWhere.toString(), null);
				if (lstSearchResults.isEmpty()) {
					bValid = false;
					addError(lstErrores, getError(object, "PlantPriSquaPedidoNotExist"), COD_CONTRATO);
				} else {
					// These orders are the ones insert later links to the new price table.
					lstCenmanPedido = lstSearchResults;
				}
			}
			// El pedido no debe tener cuadros de precios asociados. 
			if (bValid) {
				for (int i=0; i<lstCenmanPedido.size(); i++) {
					pCenmanPedido = (CenmanPedido)lstCenmanPedido.get(i);
					if (!pCenmanPedido.isNullIdCuadro()) {
						bValid = false;
						addError(lstErrores, getError(object, "PlantPriSquaPedidoHaveSquare"), COD_CONTRATO);
					}
				}
			}
			
			// Validar los datos tarifa. Si procede. Si hay tarifa debe estar completa y los datos necesarios 
			//	tambien (categoria, tipo hora e importe)
			//	Si ya se ha validado una categoria tipo hora no sera necesario validar de nuevo
			for (int i=0; i<lstPrices.size(); i++) {
				price = (Price)lstPrices.get(i);
				if (price.isComplete()) {
					// A repeated category and hour type pair is reported on the later slot's
					// category cell. Its codes are not looked up again and its amount is not
					// checked.
					if (lstProcPrices.contains(price)) {
						bValid = false;
						addError(lstErrores, getError(object, "PlantPriSquaPriceRepeated"), price.fieldCodCategoria);
					} else {
						// Validar categoria
						sbWhere = new StringBuffer();
						sbWhere.append("IDTAB = 'T07' AND COD = '").append(quoteSql(price.codCategoria)).append("' ");
						lstSearchResults = CenbdtTabla.search(object.getConnection(), sbWhere.toString(), null);
						if (lstSearchResults.isEmpty()) {
							bValid = false;
							addError(lstErrores, getError(object, "PlantPriSquaCategNotExist"), price.fieldCodCategoria);
						}
						// Validar tipo de hora
						sbWhere = new StringBuffer();
						sbWhere.append("IDTAB = 'T08' AND COD = '").append(quoteSql(price.codTipoHora)).append("' ");
						lstSearchResults = CenbdtTabla.search(object.getConnection(), sbWhere.toString(), null);
						if (lstSearchResults.isEmpty()) {
							bValid = false;
							addError(lstErrores, getError(object, "PlantPriSquaTipoHorNotExist"), price.fieldCodTipoHora);
						}
						// Validar importe
						if(!price.checkImporte()) {
							bValid = false;
							addError(lstErrores, getError(object, "PlantPriSquaImporteInvalidFormat"), price.fieldImporte);
						}
					}
					// Every complete price is recorded, repeats included, so any later slot with
					// the same pair is also reported.
					lstProcPrices.add(price);
				} else {
					// An incomplete slot has one or two of its three cells filled. It is reported
					// against the price table code cell, not the slot's own cells.
					bValid = false;
					addError(lstErrores, getError(object, "PlantPriSquaPriceIncomplete"), COD_CUADRO_PREC);
				}
			}
		} catch (Exception e) {
			bValid = false;
			addError(lstErrores, CenBdiLogMonitor.standardMessage(e.toString(), e), COD_CONTRATO);
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		return bValid;
	}
	
	/**
	 * Escapa las comillas simples de un valor para usarlo dentro de un literal SQL
	 * @param value Valor a escapar
	 * @return Valor escapado
	 */
	private static String quoteSql(Object value) {
		// Doubles single quotes so the value stays inside the SQL literal, for example a'b becomes
		// a''b. A null value becomes the text "null" through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Si todo es correcto.
	 * 	Insertar registro en Cuadros de precios.
	 * 	Modifico el contrato con el nuevo cuadro de precios al código de contrato.
	 * @param object CenManBatchSessionObject
	 * @param lstErrores List
	 */
	public void insert(CenManBatchSessionObject object, List lstErrores) {
		CenmanCuadroPrecios pCuadroPrec = null;
		CenmanContrCuadroPrecios pContrCuadroPre = null;
		CenmanPedido pCenmanPedido = null;
		Price price = null;
		// One timestamp is shared by the tariff rows and the order updates. The price table row
		// takes its own dates above.
		Date dFecAct = new Date(System.currentTimeMillis());
		try {
			pCuadroPrec = new CenmanCuadroPrecios();
			pCuadroPrec.newId(object.getConnection());
			pCuadroPrec.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pCuadroPrec.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pCuadroPrec.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
			pCuadroPrec.setUpdateProgram(getClass().getName());
			pCuadroPrec.setIdNodo(getIdNodo());
			pCuadroPrec.setCodContratista(getCodContratista());
			pCuadroPrec.setCodCuadro(getCodCuadroPrecios());
			pCuadroPrec.setDesCuadro(getDesCuadroPrecios());
			pCuadroPrec.setCodEstado(CenManShared.getManPricesTableStateAlta());
			// The price table row is inserted first because its generated id is written into every
			// tariff row and every order below.
			pCuadroPrec.insert(object.getConnection());
			// añadir tarifas
			for (int i=0; i<lstPrices.size(); i++) {
				price = (Price)lstPrices.get(i);
				pContrCuadroPre = new CenmanContrCuadroPrecios();
				pContrCuadroPre.newId(object.getConnection());
				pContrCuadroPre.setCreateDateExtended(dFecAct);
				pContrCuadroPre.setUpdateDateExtended(dFecAct);
				pContrCuadroPre.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				pContrCuadroPre.setUpdateProgram(getClass().getName());
				pContrCuadroPre.setCodCategoria(price.codCategoria);
				pContrCuadroPre.setTipoHora(price.codTipoHora);
				pContrCuadroPre.setImpHora(price.importe);
				// Each tariff row is linked to the price table just inserted.
				pContrCuadroPre.setIdCuadro(pCuadroPrec.getIdCuadro());
				pContrCuadroPre.insert(object.getConnection());
			}
			
			Log.getInstance().detail("Cuadro insertado: [" + pCuadroPrec.getIdCuadro() + "][" + pCuadroPrec.getCodCuadro() + "]");
			// asociar a pedidos
			for (int i=0; i<lstCenmanPedido.size(); i++) {
				pCenmanPedido = (CenmanPedido)lstCenmanPedido.get(i);
				pCenmanPedido.setUpdateDateExtended(dFecAct);
				pCenmanPedido.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				pCenmanPedido.setUpdateProgram(getClass().getName());
				pCenmanPedido.setIdCuadro(pCuadroPrec.getIdCuadro());
				pCenmanPedido.update(object.getConnection());
				Log.getInstance().detail("Asociado a contrato: [" + pCenmanPedido.getIdPedido() + "][" + pCenmanPedido.getCodPedido() + "]");
			}
		} catch (Exception e) {
			addError(lstErrores, CenBdiLogMonitor.standardMessage(e.toString(), e), COD_CUADRO_PREC);
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}
	
	/**
	 * Anade errores a la lista de errores de salida
	 * @param descError
	 * @param codCampo
	 */
	private void addError(List lstErrores, String descError, String codCampo) {
		CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();
		String strError = "";
		try {
			strError = descError;
			// getSource returns null for a field code that was never loaded. A null value cell
			// also makes toString throw. In both cases the catch replaces the description with the
			// exception message, and one error entry is still added.
			pSalida.setCampo(getSource(codCampo).getCampo());
			pSalida.setFila(getSource(codCampo).getFila());
			pSalida.setColumna(getSource(codCampo).getColumna());
			pSalida.setValor(getSource(codCampo).getValor().toString());
		} catch(Exception e) {
			strError = CenBdiLogMonitor.standardMessage(e.toString(), e);
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} finally {
			// Runs whether or not the cell details could be read, so each call adds exactly one
			// entry to lstErrores and logs it as a business error.
			pSalida.setDescripcionError(strError);
			lstErrores.add(pSalida);
			CenBdiLogMonitor.businessError(strError);
		}
	}

	/**
	 * @param object Objeto que contiene datos de conexion.
	 * @param keyError ClaveError
	 * @return Mensaje de error asociado a clave.
	 */
	private String getError(CenManBatchSessionObject object, String keyError) {
		// The key must exist in the bundle, or ResourceBundle.getString throws. Inside validate
		// that exception is caught and turns into an error on the contract cell.
		return object.getResourceBundle().getString(keyError);
	}
	
	/**
	 * Clase que agrupa los campos relacionados con los cuadros de precios
	 */
	private static class Price {
		private String fieldCodCategoria = null;
		private String fieldCodTipoHora = null;
		private String fieldImporte = null;
		private String codCategoria = null;
		private String codTipoHora = null;
		private Double importe = null;
		/**
		 * Constructor 
		 */
		public Price(
				String fieldCodCategoria,
				String fieldCodTipoHora,
				String fieldImporte,
				String codCategoria,
				String codTipoHora,
				Double importe
				) {
			this.fieldCodCategoria = fieldCodCategoria;
			this.fieldCodTipoHora = fieldCodTipoHora;
			this.fieldImporte = fieldImporte;
			this.codCategoria = codCategoria;
			this.codTipoHora = codTipoHora;
			this.importe = importe;
		}
		/**
		 * Comprueba si el dato contiene toda la información tarifa (categoria, interhora e importe hora)
		 * @return boolean Cierto si es correcta.
		 */
		public boolean isComplete() {
			// A slot is complete only when all three values are present.
			return codCategoria != null && codTipoHora != null && importe != null;
		}
		/**
		 * Comprueba si el importe tiene el formato correcto (15r4)
		 * @return boolean Cierto si es correcto
		 */
		public boolean checkImporte() {
			int iPrecision = 15;
			int iScale = 4;
			// The double is first rounded to 10 decimal places because new BigDecimal(double)
			// keeps the full binary expansion. For example 0.1 would otherwise carry dozens of
			// digits and always fail the 4-digit check; rounded, it becomes 0.1000000000.
			BigDecimal bdNumber = new BigDecimal(importe.doubleValue()).setScale(10, BigDecimal.ROUND_HALF_UP);
			String[] szIntDec = CenMathHelper.splitAbsIntDec(bdNumber);
			String szParteEntera = szIntDec[0];
			String szParteDecimal = szIntDec[1];
			// The format is 15 digits in total with 4 decimals, so the integer part may have at
			// most 15 - 4 = 11 digits. For example 12345678901.5 passes and 123456789012 fails.
			// The decimal part is measured as returned by CenMathHelper.splitAbsIntDec on the
			// 10-place value.
			boolean bFormat = szParteEntera.length() <= iPrecision - iScale && szParteDecimal.length() <= iScale;
			return bFormat;
		}
		/**
		 * (non-Javadoc)
		 * @see java.lang.Object#equals()
		 * @param obj
		 * @return boolean
		 */
		public boolean equals(Object obj) {
			// Two prices are equal when category and hour type match; the amount is ignored, so
			// the same pair with different amounts counts as a repeat. Both codes must be non-null
			// or this throws. validate only compares complete prices, which guarantees that.
			return obj instanceof Price && ((Price)obj).codCategoria.equals(this.codCategoria) &&
					((Price)obj).codTipoHora.equals(this.codTipoHora);
		}
		/**
		 * (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 * @return int
		 */
		public int hashCode() {
			// Built from the same two fields as equals, so equal prices always hash alike. Like
			// equals, it needs both codes to be non-null.
			return this.codCategoria.hashCode() * this.codTipoHora.hashCode();
		}
	}
}
