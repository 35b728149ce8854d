package com.cydenex.ocen.man.maint_exec.domain;

import isf.util.log.Log;

/*******************************************************************************/
//  Description: Clase que modela el objeto Rpto.
/*******************************************************************************/

class Supply {
	/**
	 * Each Supply instance holds its own set of values. Each load call
	 * overwrites them, and the getters return whatever the latest load set.
	 */
	private String strParam;
	private String strCodEmpresa;
	private String strCodRpto;
	private String strDesRpto;
	private String strDesRpto2;
	private String strCodGrupRpto;
	private String strDesGrupRpto;
	private String strCodSubRpto;
	private String strDesSubRpto;
	private String strCodClaRpto;
	private String strDesClaRpto;
	private String strCodUMedida;
	private String strDesUMedida;
	private Long loLoteEco;
	private String strEstadoRpto;
	private Double doPuRpto;
	private String strObserva;
	private String strCodAlmacen;
	private String strDesAlmacen;
	private String strUbicAlmacen;
	private Long loCantDisponible;
	private Long loCantPendiente;
	private String strCodEmpSpace;
	private String strCodRptoSpace;
	
	/*************************************************************************/
	//	Function: loadDataOpenlink
	//	Empresa Código          (1, 2)
	//	Artículo Código (3, 6)
	//	Artículo Descripción  (9, 70)
	//  Artículo Descripción2  (79, 70)
	//  Grupo Repuesto Código (149, 2)
	//	Grupo Repuesto Descripción (151, 50)
	//	SubGrupo Repuesto Código (201, 2)
	//	SubGrupo Repuesto Descripción (203, 50)
	//	Clase Repuesto Código (253, 2)
	//	Clase Repuesto Descripción (255, 50)
	//	Unidad Medida Código (305, 2)
	//	Unidad Medida Descripción (307, 50)
	//	Lote Economico (357, 9)
	//	Estado Repuesto (366, 1)
	//	Precio Unitario (367, 14), en milésimas
	//	Observación (381, 300)
	//	Almacén Código (681, 7)
	//	Almacén Descripción (688, 50)
	//	Almacén Ubicación (738, 30)
	//  Almacén Cantidad Disponible (768, 7)
	//  Cantidad Pendiente de Abastecer (775, 7)
	/*************************************************************************/
	public void loadDataOpenlink(String strDataIn) {

		// The header pairs are (0-based offset, length), so (9, 70) maps to substring(9, 79).
		// Offset 0 holds the parameter character. The record must have at least 782 characters, or
		// substring throws StringIndexOutOfBoundsException.
		String strAux = "";

		strParam = strDataIn.substring(0, 1).trim();
		
		strCodEmpresa = strDataIn.substring(1, 3).trim();
		
		strCodRpto = strDataIn.substring(3, 9).trim();
		
		strDesRpto = strDataIn.substring(9, 79).trim();
		
		strDesRpto2 = strDataIn.substring(79, 149).trim();
	   
		strCodGrupRpto = strDataIn.substring(149, 151).trim();
		
		strDesGrupRpto = strDataIn.substring(151, 201).trim();
		
		strCodSubRpto = strDataIn.substring(201, 203).trim();
		
		strDesSubRpto = strDataIn.substring(203, 253).trim();
		
		strCodClaRpto = strDataIn.substring(253, 255).trim();
		
		strDesClaRpto = strDataIn.substring(255, 305).trim();
		
		strCodUMedida = strDataIn.substring(305, 307).trim();
		
		strDesUMedida = strDataIn.substring(307, 357).trim();
		
		strAux = strDataIn.substring(357, 366).trim();
		
		// A blank lot clears loLoteEco. No other loader sets
		// it.
		if (!"".equals(strAux)) {
		    loLoteEco = Long.valueOf(strAux);
		} else {
		    loLoteEco = null;
		}
		
		strEstadoRpto = strDataIn.substring(366, 367).trim();
		
		// Unlike the lot, a blank price is not checked and throws NumberFormatException.
		doPuRpto = new Double(strDataIn.substring(367, 381).trim());
		
		// The price arrives in thousandths, so "00000000012500" becomes 12.5.
		doPuRpto = new Double((doPuRpto.doubleValue()) / 1000);
		
		strObserva = strDataIn.substring(381, 681).trim();
		
		strCodAlmacen = strDataIn.substring(681, 688).trim();
		
		strDesAlmacen = strDataIn.substring(688, 738).trim();
		
		strUbicAlmacen = strDataIn.substring(738, 768).trim();
		
		// Neither quantity is checked for blanks, so a blank field throws NumberFormatException.
		loCantDisponible = Long.valueOf(strDataIn.substring(768, 775).trim());
		
	    loCantPendiente = Long.valueOf(strDataIn.substring(775, 782).trim());   
	    
	    // The Space variants keep the fixed-width padding untrimmed. Callers get the full 6 and 2
	    // characters, trailing blanks included.
	    strCodRptoSpace = strDataIn.substring(3, 9);
	    
	    strCodEmpSpace = strDataIn.substring(1, 3);
	    
	}
	
	/*************************************************************************/
	//	Function: loadDataHTTP1A
	//	Empresa Código          (1, 2)
	//	Artículo Código (3, 20)
	//	Artículo Descripción  (23, 100)
	//  Artículo Descripción2  (123, 100)
	//	Unidad Medida Código (223, 3)
	//	Unidad Medida Descripción (226, 50)
	//	Estado Repuesto (276, 1)
	//	Observación (277, 300)
	//	Almacén Código (577, 7)
	//	Almacén Descripción (584, 50)
	//	Almacén Ubicación (634, 30)
	/*************************************************************************/
	public void loadDataHTTP1A(String strDataIn) {

		// The record needs at least 664 characters. Lot and price are not set here and keep the
		// values of any earlier load.
		strParam = strDataIn.substring(0, 1).trim();
		
		strCodEmpresa = strDataIn.substring(1, 3).trim();
		
		strCodRpto = strDataIn.substring(3, 23).trim();
		
		strDesRpto = strDataIn.substring(23, 123).trim();
		
		strDesRpto2 = strDataIn.substring(123, 223).trim();
	   
		strCodUMedida = strDataIn.substring(223, 226).trim();
		
		strDesUMedida = strDataIn.substring(226, 276).trim();
		
		strEstadoRpto = strDataIn.substring(276, 277).trim();
		
		strObserva = strDataIn.substring(277, 577).trim();
		
		strCodAlmacen = strDataIn.substring(577, 584).trim();
		
		strDesAlmacen = strDataIn.substring(584, 634).trim();
		
		strUbicAlmacen = strDataIn.substring(634, 664).trim();
		
	    // This layout carries no quantities, so both are set to zero.
	    loCantDisponible = 0L;
	    
	    loCantPendiente = 0L;
	    
	    strCodRptoSpace = strDataIn.substring(3, 23);
		
		strCodEmpSpace = strDataIn.substring(1, 3);
		
		// Grupo, subgrupo y clase salen del código del artículo; descripciones vacías
		strCodGrupRpto = strDataIn.substring(3, 5).trim();
	    
		// These descriptions are a single space, not an empty string.
		strDesGrupRpto = " ";
		
		strCodSubRpto = strDataIn.substring(5, 7).trim();
	    
		strDesSubRpto = " ";
		
		strCodClaRpto = strDataIn.substring(7, 9).trim();
	    
		strDesClaRpto = " ";
		
	}
	
	/*************************************************************************/
	//	Function: loadVarDataHTTP1A
	//	Empresa Código          (1, 2)
	//	Artículo Código (3, 20)
	//	Artículo Descripción  (23, 100)
	//  Artículo Descripción2  (123, 100)
	//	Unidad Medida Código (223, 3)
	//	Unidad Medida Descripción (226, 50)
	//	Estado Repuesto (276, 1)
	//	Observación (277, 300)
	//	Por almacén, bloques de 101 posiciones desde la 577:
	//	Almacén Código (+0, 7)
	//	Almacén Descripción (+7, 50)
	//	Almacén Ubicación (+57, 30)
	/*************************************************************************/
	public void loadVarDataHTTP1A(String strDataIn, int iterNum) {

		// iterNum counts from 1. Each warehouse block is 101 wide, but only 87 characters (7 + 50
		// + 30) are read, so the last 14 of every block are skipped.
		int intPosIni = 0;
		
		strParam = strDataIn.substring(0, 1).trim();
		
		strCodEmpresa = strDataIn.substring(1, 3).trim();
		
		strCodRpto = strDataIn.substring(3, 23).trim();
		
		strDesRpto = strDataIn.substring(23, 123).trim();
		
		strDesRpto2 = strDataIn.substring(123, 223).trim();
	   
		strCodUMedida = strDataIn.substring(223, 226).trim();
		
		strDesUMedida = strDataIn.substring(226, 276).trim();
		
		strEstadoRpto = strDataIn.substring(276, 277).trim();
		
		strObserva = strDataIn.substring(277, 577).trim();
		
		strCodRptoSpace = strDataIn.substring(3, 23);
		
		strCodEmpSpace = strDataIn.substring(1, 3);
		
		// Grupo, subgrupo y clase salen del código del artículo; descripciones vacías
		strCodGrupRpto = strDataIn.substring(3, 5).trim();
	    
		strDesGrupRpto = " ";
		
		strCodSubRpto = strDataIn.substring(5, 7).trim();
	    
		strDesSubRpto = " ";
		
		strCodClaRpto = strDataIn.substring(7, 9).trim();
	    
		strDesClaRpto = " ";
		
		// A partir de la posición 577 se repite un bloque de 101 posiciones por almacén
		intPosIni = 577 + ((iterNum - 1) * 101);
		
		// For example, iterNum 2 starts at 577 + 101 = 678. An iterNum below 1 lands inside
		// Observación. The record needs 664 + (iterNum - 1) * 101 characters.
		strCodAlmacen = strDataIn.substring(intPosIni, intPosIni + 7).trim();
		
		intPosIni += 7;
		
		strDesAlmacen = strDataIn.substring(intPosIni, intPosIni + 50).trim();
		
		intPosIni += 50;
		
		strUbicAlmacen = strDataIn.substring(intPosIni, intPosIni + 30).trim();
	    
		loCantDisponible = 0L;
		
	    loCantPendiente = 0L;
		
	}
	
	/*************************************************************************/
	//	Function: loadVarDataG3
	//	Empresa Código          (0, 20)
	//	Artículo Código (20, 20)
	//	Artículo Descripción  (40, 100)
	//  Artículo Descripción2  (140, 100)
	//	Unidad Medida Código (240, 3)
	//	Unidad Medida Descripción (243, 50)
	//	Grupo Repuesto Código (293, 30)
	//	Grupo Repuesto Descripción (323, 50)
	//	SubGrupo Repuesto Código (373, 30)
	//	SubGrupo Repuesto Descripción (403, 50)
	//	Clase Repuesto Código (453, 30)
	//	Clase Repuesto Descripción (483, 50)
	//	Estado Repuesto (533, 2)
	//	Observación (535, 300)
	//	Por almacén, bloques de 70 posiciones desde la 835:
	//	Almacén Código (+0, 20)
	//	Almacén Descripción (+20, 50)
	/*************************************************************************/
	public void loadVarDataG3(String strDataIn, int iterNum, String strTipoOp) {

		int intPosIni = 0;
		
		// The parameter comes from the caller, not from the record.
		strParam = strTipoOp;
		
		strCodEmpresa = strDataIn.substring(0, 20).trim();
		
		strCodRpto = strDataIn.substring(20, 40).trim();
		
		strDesRpto = strDataIn.substring(40, 140).trim();
		
		strDesRpto2 = strDataIn.substring(140, 240).trim();
		
		// Here the Space variants are 20 characters wide, untrimmed.
		strCodRptoSpace = strDataIn.substring(20, 40);
		
		strCodEmpSpace = strDataIn.substring(0, 20);
		
		strCodUMedida = strDataIn.substring(240, 243).trim();
		
		strDesUMedida = strDataIn.substring(243, 293).trim();
		
		strCodGrupRpto = strDataIn.substring(293, 323).trim();
	    
		strDesGrupRpto = strDataIn.substring(323, 373).trim();
		
		strCodSubRpto = strDataIn.substring(373, 403).trim();
	    
		strDesSubRpto = strDataIn.substring(403, 453).trim();
		
		strCodClaRpto = strDataIn.substring(453, 483).trim();
	    
		strDesClaRpto = strDataIn.substring(483, 533).trim();
	   
		strEstadoRpto = strDataIn.substring(533, 535).trim();
		
		strObserva = strDataIn.substring(535, 835).trim();
		
		// Blocks are 70 wide (20 + 50), so iterNum 3 starts at 835 + 140 = 975. The record needs
		// 905 + (iterNum - 1) * 70 characters.
		intPosIni = 835 + ((iterNum - 1) * 70);
		
		strCodAlmacen = strDataIn.substring(intPosIni, intPosIni + 20).trim();
		
		intPosIni += 20;
		
		strDesAlmacen = strDataIn.substring(intPosIni, intPosIni + 50).trim();
		
		intPosIni += 50;
		
		// This layout has no location field. It is set to an empty string, unlike the single-space
		// descriptions set by the HTTP1A loaders.
		strUbicAlmacen = "";
		
		loCantDisponible = 0L;
		
	    loCantPendiente = 0L;
	}	
	
	/*************************************************************************/
	//	Function: loadDataHTTP1B
	//	Empresa Código          (1, 2)
	//	Grupo Repuesto Código (3, 2)
	//	Grupo Repuesto Descripción (5, 50)
	//	SubGrupo Repuesto Código (55, 2)
	//	SubGrupo Repuesto Descripción (57, 50)
	//	Clase Repuesto Código (107, 2)
	//	Clase Repuesto Descripción (109, 50)
	/*************************************************************************/
	public void loadDataHTTP1B(String strDataIn) {

		// The record needs at least 159 characters. Only the parameter, company, group, subgroup
		// and class fields change. Article, warehouse, price and quantity values stay as the
		// previous load left them.
		strParam = strDataIn.substring(0, 1).trim();
		
		strCodEmpresa = strDataIn.substring(1, 3).trim();
		
		strCodGrupRpto = strDataIn.substring(3, 5).trim();
	    
		strDesGrupRpto = strDataIn.substring(5, 55).trim();
		
		strCodSubRpto = strDataIn.substring(55, 57).trim();
	    
		strDesSubRpto = strDataIn.substring(57, 107).trim();
		
		strCodClaRpto = strDataIn.substring(107, 109).trim();
	    
		strDesClaRpto = strDataIn.substring(109, 159).trim();
	}

	/*************************************************************************/
	//	Function: loadDataG3Ebs
	//	Empresa Código          (0, 20)
	//	Artículo Código (20, 20)
	//	Artículo Descripción  (40, 100)
	//  Artículo Descripción2  (140, 100)
	//	Unidad Medida Código (240, 3)
	//	Unidad Medida Descripción (243, 50)
	//	Grupo Repuesto Código (293, 30)
	//	Grupo Repuesto Descripción (323, 50)
	//	SubGrupo Repuesto Código (373, 30)
	//	SubGrupo Repuesto Descripción (403, 50)
	//	Clase Repuesto Código (453, 30)
	//	Clase Repuesto Descripción (483, 50)
	//	Estado Repuesto (533, 2)
	//	Observación (535, 300)
	//	Almacén Código (835, 20)
	//	Almacén Descripción (855, 50)
	/*************************************************************************/
	public void loadDataG3Ebs(String strDataIn) {

		// The record needs at least 905 characters. The parameter is always cleared here.
		strParam = "";
		
		strCodEmpresa = strDataIn.substring(0, 20).trim();
		
		// Unlike the other loaders, this one trims the Space variants, so they equal the plain
		// company and article codes.
		strCodEmpSpace = strDataIn.substring(0, 20).trim();
		
		strCodRpto = strDataIn.substring(20, 40).trim();
		
		strCodRptoSpace = strDataIn.substring(20, 40).trim();
		
		strDesRpto = strDataIn.substring(40, 140).trim();
		
		strDesRpto2 = strDataIn.substring(140, 240).trim();
	   
		Log.getInstance().info("Cod Empresa =" + strCodEmpresa);
		
		Log.getInstance().info("Cod Rpto = " + strCodRpto);
		
		Log.getInstance().info("Des Rpto = " +  strDesRpto );
		
		Log.getInstance().info("Des Rpto2 = " +  strDesRpto2 );
		
		strCodUMedida = strDataIn.substring(240, 243).trim();
		
		strDesUMedida = strDataIn.substring(243, 293).trim();
		
		Log.getInstance().info("Cod U. Medida =" + strCodUMedida);
		
		Log.getInstance().info("Des U. Medida =" + strDesUMedida);
		
		strCodGrupRpto = strDataIn.substring(293, 323).trim();
	    
		strDesGrupRpto = strDataIn.substring(323, 373).trim();
		
		strCodSubRpto = strDataIn.substring(373, 403).trim();
	    
		strDesSubRpto = strDataIn.substring(403, 453).trim();
		
		strCodClaRpto = strDataIn.substring(453, 483).trim();
	    
		strDesClaRpto = strDataIn.substring(483, 533).trim();
		
		strEstadoRpto = strDataIn.substring(533, 535).trim();
		
		strObserva = strDataIn.substring(535, 835).trim();
		
		strCodAlmacen = strDataIn.substring(835, 855).trim();
		
		strDesAlmacen = strDataIn.substring(855, 905).trim();
		
		strUbicAlmacen = "";
		
	    loCantDisponible = 0L; 
	    
	    loCantPendiente = 0L;  
		
	}

	public String getParam() {
		return strParam;
	}
	
	public String getCodEmpresa() {
		return strCodEmpresa;
	}
	
	public String getCodEmpresaSpace() {
		return strCodEmpSpace;
	}
	
	public String getCodRpto() {
		return strCodRpto;
	}
	
	public String getCodRptoSpace() {
		return strCodRptoSpace;
	}
	
	public String getDesRpto() {
		return strDesRpto;
	}
	
	public String getDesRpto2() {
		return strDesRpto2;
	}
	
	public String getCodGrupRpto() {
		return strCodGrupRpto;
	}
	
	public String getDesGrupRpto() {
		return strDesGrupRpto;
	}
	
	public String getCodSubRpto() {
		return strCodSubRpto;
	}
	
	public String getDesSubRpto() {
		return strDesSubRpto;
	}
	
	public String getCodClaRpto() {
		return strCodClaRpto;
	}
	
	public String getDesClaRpto() {
		return strDesClaRpto;
	}
	
	public String getCodUMedida() {
		return strCodUMedida;
	}
	
	public String getDesUMedida() {
		return strDesUMedida;
	}
	
	public Long getLoteEco() {
		return loLoteEco;
	}
	
	public String getEstadoRpto() {
		return strEstadoRpto;
	}
	
	public Double getPuRpto() {
		return doPuRpto;
	}
	
	public String getObserva() {
		return strObserva;
	}
	
	public String getCodAlmacen() {
		return strCodAlmacen;
	}
	
	public String getDesAlmacen() {
		return strDesAlmacen;
	}
	
	public String getUbicAlmacen() {
		return strUbicAlmacen;
	}
	
	public Long getCantDisponible() {
		return loCantDisponible;
	}
	
	public Long getCantPendiente() {
		return loCantPendiente;
	}
	
	/**
	 * This changes the parameter of this Supply instance.
	 */
	public void setParam(String aParam) {
		strParam = aParam;
		
	}
 
}
