/*
 * Reads an incoming request message shaped as a tree. The root holds one nested ApuntesList, which
 * holds repeatable Apunte entries, each with twenty-one simple fields of Long, Double, String and
 * Date type. Each constructor appends its definitions and keeps the returned base offset. Each
 * getter reads a simple or complex slot at that offset plus a fixed position and casts the Object
 * it gets to the declared type. Every getter may throw InvalidRequest, and each has an exists
 * companion that turns both a thrown InvalidRequest and a null value into false. The root also
 * carries a static Session that all instances share through readSession and writeSession.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interfaz que permite acceder a la estructura originada en el Input del Procedure.
 */
public interface ISapNotesRequest extends Request, IValidable
{
	/**
	 * Obtiene el valor del SDT relacionado
	 * @return Variable de salida del SDT relacionado
	 * @throws InvalidRequest Excepción que representa una Request inválida
	 */
	public ApuntesList getApuntesList() throws InvalidRequest;

	/**
	 * Indica si la estructura especificada está presente
	 * @return true si existe, o false en otro caso
	 */
	public boolean existsApuntesList();
	/**
	 * Clase base que representa la estructura principal del procedure.
	 */
	static class __SapNotes__ extends ExchangeStructure3
	{
		/**
		 * Base offset of the single ApuntesList child slot.
		 */
		private int nInitialComplexDefinition; 

	
		/**
		 * Registers one ApuntesList child definition and records where it starts. This root has no
		 * simple fields.
		 */
		protected __SapNotes__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);  
      		ExchangeStructure cpxs[] = new ExchangeStructure[1];
			cpxs[0] = new ApuntesList();
			nInitialComplexDefinition = appendComplexDefinitions(cpxs);
		}

		/**
		 * Default root named sapNotes, with both flags false. The StructureArrangerNudeImpl2 is
		 * installed only after the child definition exists.
		 */
		public __SapNotes__()
		{
			this("sapNotes", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Variable estática para la gestión de sesiones. 
		 */
		static Session SESSION = new Session() {
			// Overrides initialValue to return a fresh Session. The field itself is static, so one
			// object is shared by every __SapNotes__ instance.
			protected Session initialValue()
			{
				return new Session();
			}
		};
	    
	    /**
	     * Replaces the static SESSION, so every instance sees the change, not just this one.
	     * readSession returns whatever was last written.
	     */
	    void writeSession(Session session) { SESSION = session; }
		Session readSession() { return SESSION; }
      	
      	/**
      	 * Reads instance 0 of the child slot and casts it to ApuntesList. Only InvalidRequest is
      	 * caught by existsApuntesList, so any other exception from this cast propagates.
      	 */
      	public ApuntesList getApuntesList() throws InvalidRequest
      	{
      		return ((ApuntesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
      	}

      	/**
      	 * Returns false both when reading fails with InvalidRequest and when instance 0 is null.
      	 */
      	public boolean existsApuntesList()
      	{
			try
			{
		      return getApuntesList() != null;
			} catch(InvalidRequest ir){ return false; }
		}
  	}

	/**
	 * Clase que representa el SDT ApuntesList
	 */
	public static class ApuntesList extends ExchangeStructure3
	{
		/**
		 * Base offset of the Apunte child slot.
		 */
		private int nInitialComplexDefinition; 

	
		protected ApuntesList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);   
      		ExchangeStructure cpxs[] = new ExchangeStructure[1];
			cpxs[0] = new Apunte();
			nInitialComplexDefinition = appendComplexDefinitions(cpxs);
		}

		public ApuntesList()
		{
			this("apuntesList", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this));
		}
		
      	/**
      	 * Number of Apunte instances read from the child slot; existsApunte treats zero as absent.
      	 */
      	public int getApunteCount() throws InvalidRequest
      	{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      	}

    	/**
    	 * Reads the instance at index and casts it to Apunte. Valid indices run from 0 to
    	 * getApunteCount() - 1, and what happens outside that range is up to readInstance.
    	 */
    	public Apunte getApunte(int index) throws InvalidRequest
      	{
    		Apunte objApunte = (Apunte)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
	      	
	      	return objApunte;
		}

      	/**
      	 * True only when the count is above zero. An InvalidRequest raised while counting also
      	 * yields false.
      	 */
      	public boolean existsApunte()
      	{
			try
			{
		      return getApunteCount() > 0;
			} catch(InvalidRequest ir){ return false; }
		}

		/**
		 * Clase que representa el SDT Apunte
		 */
		public static class Apunte extends ExchangeStructure3
		{
			/**
			 * Base offset for the twenty-one simple fields; getter n reads offset + n.
			 */
			private int nInitialSimpleDefinition; 

			protected Apunte(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Array positions fix the getter indices: central is 0, importe 7, modo 10, fecha
				// 14 and tipo_ratio 20. Each getter casts to the Java type of its ExchangeVariable
				// subclass, so changing a variable's type means changing its getter's cast as
				// well.
				ExchangeVariable vars[] = new ExchangeVariable[21];
				vars[0] = new ExchangeVariable_Long("central","Código central");
				vars[1] = new ExchangeVariable_Long("grupo","Código grupo");
				vars[2] = new ExchangeVariable_String("operacion","Operación económica");
				vars[3] = new ExchangeVariable_Long("suministrador","Suministrador");
				vars[4] = new ExchangeVariable_Long("tipo","Tipo de Combustible");
				vars[5] = new ExchangeVariable_Long("subtipo","Subtipo de Combustible");
				vars[6] = new ExchangeVariable_Long("combustible","Combustible");
				vars[7] = new ExchangeVariable_Double("importe","Importe");
				vars[8] = new ExchangeVariable_Double("cantidad","Cantidad");
				vars[9] = new ExchangeVariable_Long("unidad","Código de unidad");
				vars[10] = new ExchangeVariable_String("modo","Alta, Borrado");
				vars[11] = new ExchangeVariable_Long("n_apunte","ID CENCMB_RATIOS_SIE_CC_APUNTES");            
				vars[12] = new ExchangeVariable_Long("optimist_lock","");
				vars[13] = new ExchangeVariable_Long("n_ratios_consumo","CENCMB_RATIOS_CONSUMO");
				vars[14] = new ExchangeVariable_Date("fecha","");
				vars[15] = new ExchangeVariable_String("texto_apunte","Texto del apunte");
				vars[16] = new ExchangeVariable_String("concepto_agregado_debe","Concepto agregado Debe");
				vars[17] = new ExchangeVariable_String("concepto_agregado_haber","Concepto agregado Haber");
				vars[18] = new ExchangeVariable_String("orden_trabajo","Orden de Trabajo");
				vars[19] = new ExchangeVariable_Long("n_unidad_sumin","Identificador de la US");
				vars[20] = new ExchangeVariable_String("tipo_ratio","Tipo de Ratio firme o contable");
				nInitialSimpleDefinition = appendSimpleDefinitions(vars);
			}

			/**
			 * The default Apunte is named apunte, with bRepeatable true and bMandatory false, so
			 * the list can hold several entries that are read back by index.
			 */
			public Apunte()
			{
				this("apunte", true, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this));
			}
      
	      	/**
	      	 * Each getter calls readFieldValue on simpleDefinitions[offset + n] with false as the
	      	 * second argument, then casts the result. With a base offset k, getCentral reads k + 0
	      	 * and getGrupo reads k + 1.
	      	 */
	      	public java.lang.Long getCentral() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
	    	}

      		/**
      		 * Each exists method calls its getter and returns false on a null value or an
      		 * InvalidRequest, so it never throws that exception itself.
      		 */
      		public boolean existsCentral()
	      	{
				try
	  			{
	      			return getCentral() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.Long getGrupo() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false));
	    	}

      		public boolean existsGrupo()
	      	{
				try
	  			{
	      			return getGrupo() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.String getOperacion() throws InvalidRequest
	    	{
	      		return ((java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false));
	    	}

      		public boolean existsOperacion()
	      	{
				try
	  			{
	      			return getOperacion() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.Long getSuministrador() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false));
	    	}

      		public boolean existsSuministrador()
	      	{
				try
	  			{
	      			return getSuministrador() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.Long getTipo() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false));
	    	}

      		public boolean existsTipo()
	      	{
				try
	  			{
	      			return getTipo() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.Long getSubtipo() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false));
	    	}

      		public boolean existsSubtipo()
	      	{
				try
	  			{
	      			return getSubtipo() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.Long getCombustible() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false));
	    	}

      		public boolean existsCombustible()
	      	{
				try
	  			{
	      			return getCombustible() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	/**
	      	 * Importe and cantidad, at positions 7 and 8, are the only Double fields and are cast
	      	 * to java.lang.Double.
	      	 */
	      	public java.lang.Double getImporte() throws InvalidRequest
	    	{
	      		return ((java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false));
	    	}

      		public boolean existsImporte()
	      	{
				try
	  			{
	      			return getImporte() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.Double getCantidad() throws InvalidRequest
	    	{
	      		return ((java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false));
	    	}

      		public boolean existsCantidad()
	      	{
				try
	  			{
	      			return getCantidad() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.Long getUnidad() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false));
	    	}

      		public boolean existsUnidad()
	      	{
				try
	  			{
	      			return getUnidad() != null;
				} catch(InvalidRequest ir){ return false; }
			}
			
	      	/**
	      	 * Modo at position 10 is returned as a String with no check of its content here.
	      	 */
	      	public java.lang.String getModo() throws InvalidRequest
	    	{
	      		return ((java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],false));
	    	}

      		public boolean existsModo()
	      	{
				try
	  			{
	      			return getModo() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	    		public java.lang.Long getNApunte() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],false));
	    	}

	      	public boolean existsNApunte()
	      	{
				try
	  			{
	      			return getNApunte() != null;
				} catch(InvalidRequest ir){ return false; }
			}
	    	
	    		public java.lang.Long getOptimistLock() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],false));
	    	}

	      	public boolean existsOptimistLock()
	      	{
				try
	  			{
	      			return getOptimistLock() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	    		public java.lang.Long getNRatiosConsumo() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],false));
	    	}

	      	public boolean existsNRatiosConsumo()
	      	{
				try
	  			{
	      			return getNRatiosConsumo() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	    		/**
	    		 * Position 14 is the only Date field and is cast to java.util.Date.
	    		 */
	    		public java.util.Date getFecha() throws InvalidRequest
	    	{
	      		return ((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],false));
	    	}

	      	public boolean existsFecha()
	      	{
				try
	  			{
	      			return getFecha() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	      	public java.lang.String getTextoApunte() throws InvalidRequest
	    	{
	      		return ((java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15],false));
	    	}

      		public boolean existsTextoApunte()
	      	{
				try
	  			{
	      			return getTextoApunte() != null;
				} catch(InvalidRequest ir){ return false; }
			}
			
	    		public java.lang.String getConceptoAgregadoDebe() throws InvalidRequest
	    	{
	      		return ((java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16],false));
	    	}

	      	public boolean existsConceptoAgregadoDebe()
	      	{
				try
	  			{
	      			return getConceptoAgregadoDebe() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	    		public java.lang.String getConceptoAgregadoHaber() throws InvalidRequest
	    	{
	      		return ((java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17],false));
	    	}

	      	public boolean existsConceptoAgregadoHaber()
	      	{
				try
	  			{
	      			return getConceptoAgregadoHaber() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	    		public java.lang.String getOrdenTrabajo() throws InvalidRequest
	    	{
	      		return ((java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18],false));
	    	}

	      	public boolean existsOrdenTrabajo()
	      	{
				try
	  			{
	      			return getOrdenTrabajo() != null;
				} catch(InvalidRequest ir){ return false; }
			}

	    		public java.lang.Long getNUnidadSumin() throws InvalidRequest
	    	{
	      		return ((java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19],false));
	    	}

	      	public boolean existsNUnidadSumin()
	      	{
				try
	  			{
	      			return getNUnidadSumin() != null;
				} catch(InvalidRequest ir){ return false; }
			}

      		/**
      		 * Position 20 is the last field. Adding another would mean raising the array size in
      		 * the constructor and adding a getter that reads offset + 21.
      		 */
      		public java.lang.String getTipoRatio() throws InvalidRequest
	    	{
	      		return ((java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20],false));
	    	}

      		public boolean existsTipoRatio()
	      	{
				try
	  			{
					return getTipoRatio() != null;
				} catch(InvalidRequest ir){ return false; }
			}
		}

	}
}
