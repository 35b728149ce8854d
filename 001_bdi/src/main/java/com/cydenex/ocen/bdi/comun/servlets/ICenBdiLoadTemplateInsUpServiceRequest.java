/*
 * Describes the request read by the load-template insert/update service as a tree of exchange
 * structures. A root holds a template_data structure of 22 scalar fields and a fields_data
 * structure whose repeatable register child carries 13 fields per entry. Each structure declares
 * its variables or child structures in its protected constructor and keeps the offset returned by
 * appendSimpleDefinitions or appendComplexDefinitions. Its getters read position offset + k, so
 * getter indices must stay in step with array order. Each exists method wraps its getter and turns
 * a failed read into false, and the root keeps its Session per thread.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract the request exposes to the service: the two top-level structures, each with a getter
 * that may throw InvalidRequest and an exists check that answers with a boolean instead.
 */
public interface ICenBdiLoadTemplateInsUpServiceRequest extends Request, IValidable {

	public TemplateData getTemplateData() throws InvalidRequest;
	public boolean existsTemplateData();

	public FieldsData getFieldsData() throws InvalidRequest;
	public boolean existsFieldsData();

	
	
	/**
	 * Single, optional template_data block. Its getters return boxed Long or String, so an absent
	 * value can come back as null, which the exists methods test for.
	 */
	class TemplateData extends ExchangeStructure3 {

		/**
		 * Builds the structure under the name template_data, neither repeatable nor mandatory. The
		 * arranger is installed only after the protected constructor has registered all 22
		 * variables.
		 */
		public TemplateData() {
			this("template_data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	/**
	 * Reads entry 0 of this block, id_plantilla_carga. The cast to Long matches its
	 * ExchangeVariable_Long definition, so changing that definition's type means changing this
	 * cast too.
	 */
	public Long getIdPlantillaCarga() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}
	/**
	 * Same pattern as the other scalar exists methods here: true only when the getter returns
	 * non-null, and false both for null and when the read throws InvalidRequest.
	 */
	public boolean existsIdPlantillaCarga() {
		try {
			return getIdPlantillaCarga() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getTipoPlantilla() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	}
	public boolean existsTipoPlantilla() {
		try {
			return getTipoPlantilla() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	/**
	 * Offset + 2 is codigo, the third entry of the definition array: with offset n, positions n+0
	 * and n+1 hold the two Long entries before it.
	 */
	public String getCodigo() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	}
	public boolean existsCodigo() {
		try {
			return getCodigo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getDescripcion() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	}
	public boolean existsDescripcion() {
		try {
			return getDescripcion() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getActivo() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	}
	public boolean existsActivo() {
		try {
			return getActivo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getTipoAcceso() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
	}
	public boolean existsTipoAcceso() {
		try {
			return getTipoAcceso() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getIdServidor() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
	}
	public boolean existsIdServidor() {
		try {
			return getIdServidor() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getRutaAcceso() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
	}
	public boolean existsRutaAcceso() {
		try {
			return getRutaAcceso() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getNombreFichero() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
	}
	public boolean existsNombreFichero() {
		try {
			return getNombreFichero() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getBorrar() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
	}
	public boolean existsBorrar() {
		try {
			return getBorrar() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getRenombrar() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
	}
	public boolean existsRenombrar() {
		try {
			return getRenombrar() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getPrefijo() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
	}
	public boolean existsPrefijo() {
		try {
			return getPrefijo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getRenombrarError() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
	}
	public boolean existsRenombrarError() {
		try {
			return getRenombrarError() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getPrefijoError() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
	}
	public boolean existsPrefijoError() {
		try {
			return getPrefijoError() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getPeriodicidad() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
	}
	public boolean existsPeriodicidad() {
		try {
			return getPeriodicidad() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getHora() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
	}
	public boolean existsHora() {
		try {
			return getHora() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getEmail() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
	}
	public boolean existsEmail() {
		try {
			return getEmail() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
	}
	public boolean existsOptimistLock() {
		try {
			return getOptimistLock() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getConvertirCsv() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
	}
	public boolean existsConvertirCsv() {
		try {
			return getConvertirCsv() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getSeparadorCsv() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
	}
	public boolean existsSeparadorCsv() {
		try {
			return getSeparadorCsv() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getConcepto() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
	}
	public boolean existsConcepto() {
		try {
			return getConcepto() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getEmailInfo() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
	}
	public boolean existsEmailInfo() {
		try {
			return getEmailInfo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
    /**
     * Registers the 22 variables in one call. The local simpleDefinitions array is only handed to
     * appendSimpleDefinitions, while the getters read through the structure's simpleDefinitions
     * using the offset kept here.
     */
    protected TemplateData(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Order is the contract: entry k is read by the getter that uses offset + k, so inserting
        // or reordering entries shifts every later getter. The first entry's description text
        // marks -1 for an insert.
        ExchangeVariable[] simpleDefinitions = {
        	new ExchangeVariable_Long("id_plantilla_carga", "-1 to Insert"),
        	new ExchangeVariable_Long("tipo_plantilla", ""),
        	new ExchangeVariable_String("codigo", ""),
        	new ExchangeVariable_String("descripcion", ""),
        	new ExchangeVariable_Long("activo", ""),
        	new ExchangeVariable_String("tipo_acceso", ""),
        	new ExchangeVariable_Long("id_servidor", ""),
        	new ExchangeVariable_String("ruta_acceso", ""),
        	new ExchangeVariable_String("nombre_fichero", ""),
        	new ExchangeVariable_Long("borrar", ""),
        	new ExchangeVariable_Long("renombrar", ""),
        	new ExchangeVariable_String("prefijo", ""),
        	new ExchangeVariable_Long("renombrar_error", ""),
        	new ExchangeVariable_String("prefijo_error", ""),
        	new ExchangeVariable_String("periodicidad", ""),
        	new ExchangeVariable_String("hora", ""),
        	new ExchangeVariable_String("email", ""),
        	new ExchangeVariable_Long("optimist_lock", ""),
        	new ExchangeVariable_Long("convertir_csv", ""),
        	new ExchangeVariable_String("separador_csv", ""),
        	new ExchangeVariable_String("concepto", ""),
        	new ExchangeVariable_String("email_info", "")
		};

        // Keeps where these variables start among the structure's definitions, so the getters
        // index correctly even if definitions already precede them.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }


 
 	/**
 	 * Starting offset from appendSimpleDefinitions; assigned once in the constructor and only read
 	 * afterwards.
 	 */
 	private int nInitialSimpleDefinition;

	}

	
	
	/**
	 * Optional fields_data block whose only child definition is the repeatable register structure,
	 * so it exposes a count and indexed access instead of a single value.
	 */
	class FieldsData extends ExchangeStructure3 {

		/**
		 * Named fields_data, neither repeatable nor mandatory; the arranger is installed after the
		 * register child has been appended.
		 */
		public FieldsData() {
			this("fields_data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	/**
	 * Counts the register instances read through the child definition at complex offset + 0; a
	 * count of zero means the block carried no registers.
	 */
	public int getRegisterCount() throws InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	/**
	 * Pairs with getRegisterCount(): for a count of 3, n = 0, 1 and 2 address the entries. The
	 * cast holds because the definition at that position is a Register.
	 */
	public Register getRegister(int n)  throws InvalidRequest {
		return (Register)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
	}
	/**
	 * Unlike the scalar exists checks, this tests count > 0, so an empty fields_data block reports
	 * false, as does an InvalidRequest.
	 */
	public boolean existsRegister() {
		try {
			return getRegisterCount() > 0;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
    /**
     * Appends one Register as the only child definition and keeps its starting offset for
     * getRegisterCount and getRegister.
     */
    protected FieldsData(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = {
        	new Register()
		};

        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }


 
 	/**
 	 * Complex-definition offset; the register child is read at offset + 0.
 	 */
 	private int nInitialComplexDefinition;

	
	/**
	 * A register entry of 13 scalar values. Its public constructor marks it repeatable, which is
	 * what lets fields_data hold several entries read by index.
	 */
	public static class Register extends ExchangeStructure3 {

		public Register() {
			this("register", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	/**
	 * Same offset scheme as TemplateData but with Register's own offset. Entry 0 here is
	 * id_plantilla_campo, whose description text also marks -1 for an insert.
	 */
	public Long getIdPlantillaCampo() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}
	public boolean existsIdPlantillaCampo() {
		try {
			return getIdPlantillaCampo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getIdTipoCampo() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	}
	public boolean existsIdTipoCampo() {
		try {
			return getIdTipoCampo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getCampo() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	}
	public boolean existsCampo() {
		try {
			return getCampo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getDescripcion() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	}
	public boolean existsDescripcion() {
		try {
			return getDescripcion() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getObligatorio() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	}
	public boolean existsObligatorio() {
		try {
			return getObligatorio() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getTipoDato() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
	}
	public boolean existsTipoDato() {
		try {
			return getTipoDato() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getDesEntidad() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
	}
	public boolean existsDesEntidad() {
		try {
			return getDesEntidad() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getCodEntidad() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
	}
	public boolean existsCodEntidad() {
		try {
			return getCodEntidad() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getHoja() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
	}
	public boolean existsHoja() {
		try {
			return getHoja() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getColumna() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
	}
	public boolean existsColumna() {
		try {
			return getColumna() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getActivo() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
	}
	public boolean existsActivo() {
		try {
			return getActivo() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
	}
	public boolean existsOptimistLock() {
		try {
			return getOptimistLock() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getCabecera() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
	}
	public boolean existsCabecera() {
		try {
			return getCabecera() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
    /**
     * Registers the 13 register variables. Entry k of this array is read by the getter using
     * offset + k, so the order here and the getter indices must change together.
     */
    protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeVariable[] simpleDefinitions = {
        	new ExchangeVariable_Long("id_plantilla_campo", "-1 to Insert"),
        	new ExchangeVariable_Long("id_tipo_campo", ""),
        	new ExchangeVariable_String("campo", ""),
        	new ExchangeVariable_String("descripcion", ""),
        	new ExchangeVariable_Long("obligatorio", ""),
        	new ExchangeVariable_String("tipo_dato", ""),
        	new ExchangeVariable_String("des_entidad", ""),
        	new ExchangeVariable_Long("cod_entidad", ""),
        	new ExchangeVariable_String("hoja", ""),
        	new ExchangeVariable_String("columna", ""),
        	new ExchangeVariable_Long("activo", ""),
        	new ExchangeVariable_Long("optimist_lock", ""),
        	new ExchangeVariable_String("cabecera", "")
		};

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }


 
 	private int nInitialSimpleDefinition;

	}

	}

	/**
	 * Root structure named CenBdiLoadTemplateInsUpService. It owns the template_data and
	 * fields_data children and a pair of Session accessors.
	 */
	class __CenBdiLoadTemplateInsUpService__ extends ExchangeStructure3 {

		public __CenBdiLoadTemplateInsUpService__() {
			this("CenBdiLoadTemplateInsUpService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		} 

		/**
		 * writeSession and readSession use this per-thread Session, so concurrent requests do not
		 * see each other's state.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			@Override
			protected Session initialValue() {
				// Gives each thread a new Session the first time readSession runs on it without a
				// prior writeSession.
				return new Session();
			}
		};

		/**
		 * THREAD_SESSION is static, so this replaces the Session seen by every instance of this
		 * class on the calling thread, not just this one.
		 */
		void writeSession(Session src) {
			THREAD_SESSION.set(src);
		}

		/**
		 * Returns the Session last written on this thread, or the initial one. It is null only
		 * after writeSession(null), because ThreadLocal falls back to initialValue only when
		 * nothing was set.
		 */
		Session readSession() {
			return THREAD_SESSION.get();
		}


		/**
		 * Reads the first instance of the template_data child at complex offset + 0. Only index 0
		 * is read, matching the non-repeatable declaration.
		 */
		public TemplateData getTemplateData() throws InvalidRequest {
			return (TemplateData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * False both when template_data reads as null and when the read throws InvalidRequest.
		 */
		public boolean existsTemplateData() {
			try {
				return getTemplateData() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}


		/**
		 * Same as getTemplateData for the fields_data child at complex offset + 1; its registers
		 * are then reached through FieldsData.
		 */
		public FieldsData getFieldsData() throws InvalidRequest {
			return (FieldsData)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public boolean existsFieldsData() {
			try {
				return getFieldsData() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	/**
	 * Appends TemplateData, then FieldsData. This order fixes the complex offsets + 0 and + 1 used
	 * by the two getters.
	 */
	protected __CenBdiLoadTemplateInsUpService__(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);

        ExchangeStructure[] complexDefinitions = {
        	new TemplateData(), 
        	new FieldsData() 
		};

		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}

	/**
	 * Offset of the first child among this structure's complex definitions, assigned once in the
	 * constructor.
	 */
	private int nInitialComplexDefinition;
}
}
