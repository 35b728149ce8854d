/*
 * Describes the shape of one incoming modify request as nested exchange structures and exposes
 * typed getters over it. The root structure holds two long fields, nContratos and varSolicitudes,
 * plus six child lists in a fixed order. Each list wraps one item structure whose fields are
 * declared in an array and later read back by their position in that array. Three lists carry full
 * rows with an action field, and their Delete partners carry only a key and its optimistLock
 * value. Every getter depends on the constructor's array order, so adding, removing or reordering
 * an entry shifts what each later index reads.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Float;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Contract that request handling code reads through. Every accessor can throw InvalidRequest, so
 * callers must handle it on each read, not just once. The method set matches the public getters of
 * __ModifyContractFuelsRequest__ below, though that class does not declare that it implements this
 * interface.
 */
public interface IModifyContractFuelsRequestRequest extends isf.servlets.Request, IValidable {
	/**
	 * Each list getter returns instance 0 of its list slot; the individual rows are then reached
	 * through that container's count and indexed getters.
	 */
	RequestsList getRequestsList() throws InvalidRequest;
	RequestsListDelete getRequestsListDelete() throws InvalidRequest;
	
  /**
   * These two pairs follow the same shape as the pair above: one list whose rows carry an action
   * value, and one whose rows carry only keys and optimistLock values.
   */
  AjustesParametrosList getAjustesParametrosList() throws InvalidRequest;
  AjustesParametrosListDelete getAjustesParametrosListDelete() throws InvalidRequest;
  
  RequestListDate getRequestListDate() throws InvalidRequest;
  RequestListDateDelete getRequestListDateDelete() throws InvalidRequest;
  
	  
  /**
   * Returned as a primitive long, unlike most item getters, so a caller never receives null from
   * these two; a missing value surfaces as an exception instead.
   */
  long getNContratos() throws InvalidRequest;

  long getVarSolicitudes() throws InvalidRequest;


	/**
	 * Root structure of the request, named modifyContractFuelsRequest by its public constructor.
	 */
	static class __ModifyContractFuelsRequest__ extends ExchangeStructure {
		
		/**
		 * Hold the values returned by the append calls in the constructor. Every getter adds a
		 * fixed position to one of them, so both must be set before any getter runs.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * Passes bMandatory before bRepeatable to super, the reverse of this constructor's own
		 * parameter order. Callers of this constructor therefore supply repeatable second and
		 * mandatory third.
		 */
		protected __ModifyContractFuelsRequest__ (String strName,boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Positions here are fixed: nContratos is offset 0 and varSolicitudes offset 1 from
			// nInitialSimpleDefinition, matching getNContratos and getVarSolicitudes. Both carry a
			// third argument of true, and both getters read with true and unbox.
			ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("nContratos","Clave primaria de la tabla CENCMB_CONTRATOS", true),
                new ExchangeVariable_Long("varSolicitudes", "Campo VAR_SOLICITUDES de la tabla CENCMB_CONTRATOS", true)
	    };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Array order defines the offsets used by the six list getters: RequestsList +0,
			// RequestsListDelete +1, AjustesParametrosList +2, AjustesParametrosListDelete +3,
			// RequestListDate +4 and RequestListDateDelete +5. Swapping two entries makes a
			// getter's cast throw ClassCastException.
			ExchangeStructure[] complexDefinitions = {
				new RequestsList(),
				new RequestsListDelete(),
        new AjustesParametrosList(),
        new AjustesParametrosListDelete(),
        new RequestListDate(),
        new RequestListDateDelete()
      };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public entry point that builds the whole tree; each child list constructed in the array
		 * builds its own item definition in turn. The arranger is installed only here, after the
		 * definitions exist, and the protected constructor alone does not install one.
		 */
		public __ModifyContractFuelsRequest__ () {
			this("modifyContractFuelsRequest", false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads slot nInitialComplexDefinition + 0 and takes instance 0. The double cast acts as a
		 * single cast and throws ClassCastException if that slot holds another structure type.
		 */
		public RequestsList getRequestsList() throws InvalidRequest {
			return (RequestsList)((RequestsList) readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstance(0));
		}

    /**
     * Offset 1, the second entry of the constructor's complex array.
     */
    public RequestsListDelete getRequestsListDelete() throws InvalidRequest {
			return (RequestsListDelete)((RequestsListDelete) readFinalStructureForRead( nInitialComplexDefinition +1 ).readInstance(0));
		}
		
    /**
     * Offset 2, the third entry in the constructor's array.
     */
    public AjustesParametrosList getAjustesParametrosList() throws InvalidRequest {
      return (AjustesParametrosList)((AjustesParametrosList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
    }

    public AjustesParametrosListDelete getAjustesParametrosListDelete() throws InvalidRequest {
      return (AjustesParametrosListDelete)((AjustesParametrosListDelete) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
    }
    
    /**
     * Offset 4; instance 0 of the requestListDate slot.
     */
    public RequestListDate getRequestListDate() throws InvalidRequest {
      return (RequestListDate)((RequestListDate) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
    }
    
    /**
     * Offset 5, the last complex entry; a new list appended to the array would take offset 6.
     */
    public RequestListDateDelete getRequestListDateDelete() throws InvalidRequest {
      return (RequestListDateDelete)((RequestListDateDelete) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
    }

    /**
     * Unboxes with longValue(), so a null returned by readFieldValue would surface as
     * NullPointerException rather than InvalidRequest.
     */
    public long getNContratos() throws InvalidRequest {
      return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
    }

    /**
     * Same pattern as getNContratos, one position further at offset 1.
     */
    public long getVarSolicitudes() throws InvalidRequest {
      return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
    }
  }
	/**
	 * Container for rows that carry an action value. It declares a single child definition, the
	 * nested Request, at offset 0, and the rows are the instances of that child.
	 */
	static class RequestsList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected RequestsList(String strName,boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {new Request() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public RequestsList() {
			// Passed as repeatable true and mandatory false, following the protected constructor's
			// parameter order.
			this("requestsList", true, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads the instance count of the same slot that getRequest indexes into, so the two stay
		 * consistent only while both use offset 0.
		 */
		public int getRequestCount() throws InvalidRequest {
			return readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstanceCount();
		}
		/**
		 * Here Request is this class's nested type, not the isf.servlets.Request that the
		 * interface extends.
		 */
		public Request getRequest(int n) throws InvalidRequest {
			return (Request)((Request) readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstance(n));
		}
		/**
		 * One row with 24 fields at offsets 0 to 23. The getters below must keep the same
		 * numbering as the array: for example getCodSolicitud at +5 reads codSolicitud, the sixth
		 * declaration.
		 */
		public static class Request extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected Request(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Only nContSolicitudes and completo carry a third argument of true. Of the two,
				// only getCompleto reads with true and unboxes to long, while getNContSolicitudes
				// returns the boxed Long read with false.
				ExchangeVariable[] simpleDefinitions = {
										new ExchangeVariable_Long("nContSolicitudes","Clave primaria de CEMCMB_CONT_SOLICITUDES", true),
                    new ExchangeVariable_Long("nContratosComb","Clave primaria de CEMCMB_CONTRATOS_COMB"),					
                    new ExchangeVariable_Long("nUnidadSuminAgrup",""),	
                    new ExchangeVariable_Long("nContEntPenaliz","Clave primaria de CEMCMB_CONT_ENT_PENALIZ"),	
										new ExchangeVariable_Long("completo", "Campo COMPLETO_SOLICITUDES de la tabla CENCMB_CONT_SOLICITUDES", true),
										new ExchangeVariable_String("codSolicitud", "Campo COD_SOLICITUD de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_String("tipoSolicitud", "Campo TIPO_SOLICITUD de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_String("codPeriodicidadEnvio", "Campo COD_PERIODICIDAD_ENVIO de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_Long("numPerIncluidos", "Campo NUM_PER_INCLUIDOS de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_String("codTipoPerInc", "Campo COD_TIPO_PER_INC de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_String("codTipoPerDetall", "Campo COD_TIPO_PER_DETALL de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_Long("numPerAnticipo", "Campo NUM_PER_ANTICIPO de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_String("codTipoPerAnticipo", "Campo COD_TIPO_PER_ANTICIPO de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_Long("codAlmacen", "Campo COD_ALMACEN de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_Long("optimistLock", "Campo OPTIMIST_LOCK de la tabla CENCMB_CONT_SOLICITUDES"),
										new ExchangeVariable_Float("limMax","Campo LIM_MAX de la tabla CENCMB_CONT_ENT_PENALIZ"),
										new ExchangeVariable_Long("numPetConsec","Campo NUM_PET_CONSEC de la tabla CENCMB_CONT_ENT_PENALIZ"),
										new ExchangeVariable_String("codTipoPenaliz","Campo COD_TIPO_PENALIZ de la tabla CENCMB_CONT_ENT_PENALIZ"),
	  								new ExchangeVariable_Float("valor","Campo VALOR de la tabla CENCMB_CONT_ENT_PENALIZ"),
										new ExchangeVariable_Long("codFormula","Campo COD_FORMULA de la tabla CENCMB_CONT_ENT_PENALIZ"),
										new ExchangeVariable_String("codCaractPenaliz", "Campo COD_FORMULA de la tabla CENCMB_CONT_ENT_PENALIZ"),
										new ExchangeVariable_Long("optimistLockPenaliz", "Campo OPTIMIST_LOCK de la tabla CENCMB_CONT_ENT_PENALIZ"),
										new ExchangeVariable_String("action", "de los registros en las tablas CENCMB_CONT_SOLICITUDES y CENCMB_CONT_ENT_PENALIZ"),
										new ExchangeVariable_Long("nominacion_obligatoria", "Indica: S que la nominación es obligatoria al autorizar un consumo y N que no lo es")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Request() {
				// Each row is built as non-repeatable and mandatory; the list that holds it is the
				// one constructed as repeatable.
				this("request", false, true );
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Boxed return: the value from readFieldValue is cast and passed through without
			 * unboxing, so callers must handle null if the field can be absent.
			 */
			public Long getNContSolicitudes() throws InvalidRequest {
				// The simpleDefinitions read here is the inherited member, not the constructor's
				// local array of the same name, which is out of scope in this method.
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
			}

			public Long getNContratosComb() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
			}
			
			public Long getNUnidadSuminAgrup() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			}
      
      public Long getNContEntPenaliz() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
      }
         
      /**
       * Offset 4, and the only getter in this row that reads with true and returns a primitive; a
       * null read would throw NullPointerException at longValue().
       */
      public long getCompleto() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
			}

			public String getCodSolicitud() throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
			}

			public String getTipoSolicitud() throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
			}

			public String getCodPeriodicidadEnvio() throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
			}

			/**
			 * Offsets 8 to 14 alternate between Long and String types. Each cast must match the
			 * ExchangeVariable subclass declared at the same position, or it throws
			 * ClassCastException.
			 */
			public Long getNumPerIncluidos() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
			}

			public String getCodTipoPerInc() throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
			}

			public String getCodTipoPerDetall() throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
			}

			public Long getNumPerAnticipo() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
			}

			public String getCodTipoPerAnticipo() throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
			}

			public Long getCodAlmacen() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
			}
			
			public Long getOptimistLock() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
			}
  
      /**
       * Offsets 15 to 21 read the fields described as belonging to CENCMB_CONT_ENT_PENALIZ,
       * declared after optimistLock. The Float casts at 15 and 18 follow the
       * ExchangeVariable_Float declarations there.
       */
      public Float getLimMax() throws InvalidRequest {
        return ((Float)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
      }
      
	  	public Long getNumPetConsec() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false));
      }
	  	
	  	public String getCodTipoPenaliz() throws InvalidRequest {
        return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false));
      }
	  	
	  	public Float getValor() throws InvalidRequest {
        return ((Float)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false));
      }
	  	
      public Long getCodFormula() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false));
      }
      
      public String getCodCaractPenaliz() throws InvalidRequest {
        return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false));
      }
      
      public Long getOptimistLockPenaliz() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false));        
      }
      
			/**
			 * Offset 22 is the action string. Offset 23, nominacion_obligatoria, is the last
			 * entry, so a new field appended to the array would take offset 24.
			 */
			public String getAction() throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false));
			}
			
      public Long getNominacionObligatoria() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false));
        }
      }
        }
  /**
   * Partner of RequestsList whose rows carry only keys and optimistLock values. Its nested Request
   * is a different class from RequestsList.Request and offers just four getters.
   */
  static class RequestsListDelete extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected RequestsListDelete(String strName,boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new Request() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RequestsListDelete() {
      this("requestsListDelete", true, false );
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getRequestCount() throws InvalidRequest {
      return readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstanceCount();
    }
    public Request getRequest(int n) throws InvalidRequest {
      return (Request)((Request) readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstance(n));
    }
    public static class Request extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected Request(String strName, boolean bRepeatable, boolean bMandatory) 
      {
        super(strName, bMandatory, bRepeatable);
        // Four fields at offsets 0 to 3. The first pair is described against
        // CENCMB_CONT_SOLICITUDES and the second against CENCMB_CONT_ENT_PENALIZ; only the first
        // pair carries a third argument of true.
        ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("nContSolicitudes","Clave primaria de CEMCMB_CONT_SOLICITUDES", true),
                    new ExchangeVariable_Long("optimistLock", "Campo OPTIMIST_LOCK de la tabla CENCMB_CONT_SOLICITUDES", true),
                    
                    new ExchangeVariable_Long("nContEntPenaliz","Clave primaria de CEMCMB_CONT_ENT_PENALIZ"),
                    new ExchangeVariable_Long("optimistLockPenaliz", "Campo OPTIMIST_LOCK de la tabla CENCMB_CONT_ENT_PENALIZ")
          };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Request() {
        this("request", false, true );
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Although the field is declared with true, it is read with false and returned boxed, unlike
       * the root's getters.
       */
      public Long getNContSolicitudes() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }
      
      public Long getOptimistLock() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));        
      }
      
      public Long getNContEntPenaliz() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
      }
      
      public Long getOptimistLockPenaliz() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));        
      }
      
      
		}
	}
/**
 * Same single-child list pattern as RequestsList, with AjustesParametros rows at child offset 0.
 */
static class AjustesParametrosList extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected AjustesParametrosList(String strName,boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new AjustesParametros() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public AjustesParametrosList() {
      this("ajustesParametrosList", true, false );
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getAjustesParametrosCount() throws InvalidRequest {
      return readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstanceCount();
    }
    /**
     * Returns the n-th AjustesParametros from the offset-0 slot, the same slot counted by
     * getAjustesParametrosCount.
     */
    public AjustesParametros getAjustesParametros(int n) throws InvalidRequest {
      return (AjustesParametros)((AjustesParametros) readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstance(n));
    }
    public static class AjustesParametros extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected AjustesParametros(String strName, boolean bRepeatable, boolean bMandatory) 
        {
          super(strName, bMandatory, bRepeatable);
          // Nine fields at offsets 0 to 8. nContSolicitudes, numPeriodos and codPeriodo carry a
          // third argument of true, yet every getter in this class reads with false and returns a
          // boxed or String value.
          ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("nContSolicAjustes","Clave primaria de CEMCMB_CONT_SOLIC_AJUSTES"),                            
              new ExchangeVariable_Long("nContSolicitudes","Clave primaria de CEMCMB_CONT_SOLICITUDES", true),
              new ExchangeVariable_String("codAjuste", "Campo COD_AJUSTE de la tabla CEMCMB_CONT_SOLIC_AJUSTES"),
              new ExchangeVariable_Long("codParametro", "Campo COD_PARAMETRO de la tabla CENCMB_CONT_SOLIC_AJUSTES"),         
              new ExchangeVariable_Float("porcentaje", "Campo PORCENTAJE de la tabla CEMCMB_CONT_SOLIC_AJUSTES"),        
              new ExchangeVariable_Long("numPeriodos", "Campo NUM_PERIODOS de la tabla CEMCMB_CONT_SOLIC_AJUSTES", true),
              new ExchangeVariable_String("codPeriodo", "Campo COD_PERIODO de la tabla CEMCMB_CONT_SOLIC_AJUSTES", true),
              new ExchangeVariable_Long("optimistLock", "Campo OPTIMIST_LOCK de la tabla CEMCMB_CONT_SOLIC_AJUSTES"),
              new ExchangeVariable_String("action", "de los registros en la tabla CEMCMB_CONT_SOLIC_AJUSTES")
            };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

      public AjustesParametros() 
        {
          this("ajustesParametros", false, true );
          writeArranger(new StructureArrangerNudeImpl(this));
        }

      
      public Long getNContSolicAjustes() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }

      public Long getNContSolicitudes() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
      }

      public String getCodAjuste() throws InvalidRequest {
        return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
      }

      public Long getCodParametro() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
      }

      public Float getPorcentaje() throws InvalidRequest {
        return ((Float)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
      }

      /**
       * Offset 5; the boxed Long passes straight through, so callers unbox it themselves.
       */
      public Long getNumPeriodos() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
      }
      
      public String getCodPeriodo() throws InvalidRequest {
        return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
      }
      
      public Long getOptimistLock() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));        
      }
      
      /**
       * Offset 8, the last entry of the array.
       */
      public String getAction() throws InvalidRequest {
        return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
      }
    }
  }
  
  /**
   * Partner of AjustesParametrosList whose rows hold only nContSolicAjustes and optimistLock, at
   * offsets 0 and 1, both declared with true.
   */
  static class AjustesParametrosListDelete extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected AjustesParametrosListDelete(String strName,boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new AjustesParametros() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public AjustesParametrosListDelete() {
      this("ajustesParametrosListDelete", true, false );
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getAjustesParametrosCount() throws InvalidRequest {
      return readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstanceCount();
    }
    /**
     * Returns a ListDelete.AjustesParametros, a different class from the one of the same name in
     * AjustesParametrosList, with only two getters.
     */
    public AjustesParametros getAjustesParametros(int n) throws InvalidRequest {
      return (AjustesParametros)((AjustesParametros) readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstance(n));
    }
    public static class AjustesParametros extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected AjustesParametros(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("nContSolicAjustes","Clave primaria de CEMCMB_CONT_SOLIC_AJUSTES", true),
            new ExchangeVariable_Long("optimistLock", "Campo OPTIMIST_LOCK de la tabla CEMCMB_CONT_SOLIC_AJUSTES", true)
          };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public AjustesParametros() {
        this("ajustesParametros", false, true );
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getNContSolicAjustes() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }
      
      public Long getOptimistLock() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));        
      }
    }
  }
  
  /**
   * List of RequestDate rows, each carrying fec_ini, fec_fin and hora_comienzo values alongside
   * keys and an action.
   */
  static class RequestListDate extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected RequestListDate(String strName,boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new RequestDate() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RequestListDate() {
      this("requestListDate", true, false );
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getRequestDateCount() throws InvalidRequest {
      return readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstanceCount();
    }
    /**
     * Returns the n-th RequestDate from the offset-0 slot of this list.
     */
    public RequestDate getRequestDate(int n) throws InvalidRequest {
      return (RequestDate)((RequestDate) readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstance(n));
    }
    public static class RequestDate extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected RequestDate(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Seven fields at offsets 0 to 6, with Date variables at 3 and 4 and an Int at 5; none is
        // declared with a third argument. Field names here use underscores while the getters use
        // camel case.
        ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("nContDiaGas","Clave primaria de la tabla CENCMB_CONT_DIA_GAS"),					
                    new ExchangeVariable_Long("optimistLock","Campo OPTIMIST_LOCK de la tabla CENCMB_CONT_DIA_GAS"),
                    new ExchangeVariable_Long("nContratos","Campo N_CONTRATOS de la tabla CENCMB_CONT_DIA_GAS"),															
                    new ExchangeVariable_Date("fec_ini","Campo FEC_INI de la tabla CENCMB_CONT_DIA_GAS"),
                    new ExchangeVariable_Date("fec_fin","Campo FEC_FIN de la tabla CENCMB_CONT_DIA_GAS"),
                    new ExchangeVariable_Int("hora_comienzo","Campo HORA_COMIENZO de la tabla CENCMB_CONT_DIA_GAS"),
                    new ExchangeVariable_String("action", "de los registros en la tabla CEMCMB_CON_DIA_GAS")
                  };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public RequestDate() {
        this("requestDate", false, true );
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getNContDiaGas() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }
      
      public Long getOptimistLock() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));        
      }
      
      public Long getNContratos() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
      }
      
      /**
       * Cast to java.util.Date, matching the ExchangeVariable_Date declared at offset 3.
       */
      public Date getFecIni() throws InvalidRequest {
        return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
      }
      
      public Date getFecFin() throws InvalidRequest {
        return ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
      }
      
      /**
       * Integer rather than Long because offset 5 is declared with ExchangeVariable_Int; changing
       * that declaration type means changing this cast too.
       */
      public Integer getHoraComienzo() throws InvalidRequest {
        return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
      }
      
      public String getAction() throws InvalidRequest {
        return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
      }
    }
  }
  
  /**
   * Partner of RequestListDate. Its child class is named RequestDateDelete, with accessors
   * getRequestDateDeleteCount and getRequestDateDelete, unlike the other two Delete lists, which
   * reuse their partner's item names.
   */
  static class RequestListDateDelete extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected RequestListDateDelete(String strName,boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new RequestDateDelete() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RequestListDateDelete() {
      this("requestListDateDelete", true, false );
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getRequestDateDeleteCount() throws InvalidRequest {
      return readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstanceCount();
    }
    public RequestDateDelete getRequestDateDelete(int n) throws InvalidRequest {
      return (RequestDateDelete)((RequestDateDelete) readFinalStructureForRead( nInitialComplexDefinition +0 ).readInstance(n));
    }
    public static class RequestDateDelete extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected RequestDateDelete(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Two fields at offsets 0 and 1, neither declared with a third argument, unlike the other
        // two Delete item types.
        ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("nContDiaGas","Clave primaria de la tabla CENCMB_CONT_DIA_GAS"),          
            new ExchangeVariable_Long("optimistLock","Campo OPTIMIST_LOCK de la tabla CENCMB_CONT_DIA_GAS")
          };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public RequestDateDelete() {
        this("requestDateDelete", false, true );
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Both getters in this class read with false and return a boxed Long.
       */
      public Long getNContDiaGas() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }

      public Long getOptimistLock() throws InvalidRequest {
        return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
      }
    }
  }
}
