/*
 * Describes an equipment import request as a tree of exchange structures: a root element holds one
 * "global" element, which carries an email and a file string plus three repeatable row groups
 * named "eq", "cts" and "vlr_cts". Each structure registers its field variables and child
 * structures in its protected constructor and keeps the base offset returned by each append call.
 * Every getter then reads at that base plus a fixed position that follows the order of the
 * declaration arrays. Reading runs top-down: getGlobal, then a group count and an indexed row
 * getter, then getEr, getD and the column getters. Each exists method turns a null result or an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * Contract for the request. getGlobal declares InvalidRequest, so callers that only need to know
 * whether the element is present use existsGlobal, which in the root structure below answers false
 * instead of throwing.
 */
public interface ICenBdiImportEquipmentsRequest extends isf.servlets.Request, isf.servlets.IValidable  {

	public Global getGlobal() throws isf.servlets.InvalidRequest; 

	public boolean existsGlobal(); 

	/** 
	 * CenBdiImportEquipments 
	 */ 
	public static class __CenBdiImportEquipments__ extends isf.servlets.ExchangeStructure3 { 
	 
		/**
		 * Base offset returned when the single Global child definition is appended. getGlobal adds
		 * 0 to it, so it must be set before any read, and the protected constructor sets it.
		 */
		private int nInitialComplexDefinition; 
	 
		/**
		 * Builds the root element named CenBdiImportEquipments, neither repeatable nor required.
		 * writeArranger runs only after this(...) has returned, so the arranger is attached once
		 * the Global child is already registered.
		 */
		public __CenBdiImportEquipments__() { 
			this("CenBdiImportEquipments", false, false); 
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		} 
	 
		protected __CenBdiImportEquipments__(String name, boolean repeteable, boolean required) { 
			super(name, repeteable, required);

			// A fresh Global is the only child definition, so it sits at position 0 relative to
			// nInitialComplexDefinition.
			isf.servlets.ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
		} 
	 
		/**
		 * Static, so every instance of this class shares one Session. Its initial value is an
		 * anonymous Session subclass whose initialValue override returns a plain new Session.
		 */
		static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() {  return new isf.servlets.Session();}};

		/**
		 * Because SESSION is static, calling this on any instance replaces the session seen by all
		 * instances, not just the receiver.
		 */
		void writeSession(isf.servlets.Session session) { 
			SESSION = session; 
		} 
	 
		/**
		 * Returns whatever writeSession last stored, or the initial anonymous Session if it was
		 * never called.
		 */
		isf.servlets.Session readSession() { 
			return SESSION; 
		} 
 
		/**
		 * Reads the complex definition at base+0 and takes instance 0, the sole occurrence of this
		 * non-repeatable child. The cast holds because Global is the type registered at that slot.
		 */
		public Global getGlobal () throws isf.servlets.InvalidRequest { 
			return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); 
		} 
 
		/**
		 * Gives false both when the read throws InvalidRequest and when instance 0 comes back
		 * null.
		 */
		public boolean existsGlobal() { 
			try { 
				return getGlobal() != null; 
			} 
			catch( isf.servlets.InvalidRequest e ) { 
				return false; 
			} 
		} 
	} 

	/** 
	 * global 
	 */ 
	public static class Global extends isf.servlets.ExchangeStructure3 { 
	 
		/**
		 * Index of this structure's first simple variable within the inherited simpleDefinitions
		 * array. The email and file getters add 0 and 1 to it.
		 */
		private int nInitialSimpleDefinition; 
		/**
		 * Base offset of the three child group definitions. The group getters add 0, 1 or 2 to it.
		 */
		private int nInitialComplexDefinition; 
	 
		/**
		 * Registers two string variables, then three child groups. The array order fixes the
		 * getter positions: email +0 and file +1 for the variables, Eq +0, Cts +1 and VlrCts +2
		 * for the groups. Reordering either array without changing the getters would make each
		 * getter read a neighbour's slot.
		 */
		protected Global(String name, boolean repeteable, boolean required) { 
			super(name, repeteable, required);

			isf.servlets.ExchangeVariable[] simpleDefinitions = {
					new isf.servlets.ExchangeVariable_String("email", "Email para notificacion"),
					new isf.servlets.ExchangeVariable_String("file", "Nombre del fichero importado")
			};
			// Worked example: if this call returned 3, getEmail would read simpleDefinitions[3]
			// and getFile would read simpleDefinitions[4].
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 

			isf.servlets.ExchangeStructure[] complexDefinitions = {
					new Eq(),
					new Cts(),
					new VlrCts()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
		} 
	 
		/**
		 * Element named "global", single and optional. As in the root, the arranger is written
		 * only after the definitions have been appended.
		 */
		public Global() { 
			this("global", false, false); 
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		} 
	 
	 
		/**
		 * Counts the occurrences of the repeatable eq group at complex slot +0. getEq reads from
		 * the same slot, so the count and the indexed read always describe the same group.
		 */
		public int getEqCount() throws isf.servlets.InvalidRequest { 
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); 
		} 
	 
		/**
		 * Returns the row at position nEq of the eq group, cast to the Eq type that was registered
		 * at slot +0.
		 */
		public Eq getEq(int nEq) throws isf.servlets.InvalidRequest { 
			return (Eq)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nEq); 
		} 
	 
		/**
		 * True only when at least one eq row is present. Zero rows or an InvalidRequest both give
		 * false.
		 */
		public boolean existsEq() { 
			try { 
				return getEqCount() > 0; 
			} 
			catch( isf.servlets.InvalidRequest e ) { 
				return false; 
			} 
		} 
	 
	 
		/**
		 * Same pattern as getEqCount, but at complex slot +1, where Cts was registered second.
		 */
		public int getCtsCount() throws isf.servlets.InvalidRequest { 
			return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount(); 
		} 
	 
		public Cts getCts(int nCts) throws isf.servlets.InvalidRequest { 
			return (Cts)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(nCts); 
		} 
	 
		/**
		 * False when the cts group has no rows or its count cannot be read.
		 */
		public boolean existsCts() { 
			try { 
				return getCtsCount() > 0; 
			} 
			catch( isf.servlets.InvalidRequest e ) { 
				return false; 
			} 
		} 
	 
	 
		/**
		 * The VlrCts group sits at slot +2, the third entry of the complex array. Its index
		 * parameter is named after the element name vlr_cts.
		 */
		public int getVlrCtsCount() throws isf.servlets.InvalidRequest { 
			return readFinalStructureForRead(nInitialComplexDefinition+2).readInstanceCount(); 
		} 
	 
		public VlrCts getVlrCts(int nVlr_cts) throws isf.servlets.InvalidRequest { 
			return (VlrCts)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(nVlr_cts); 
		} 
	 
		public boolean existsVlrCts() { 
			try { 
				return getVlrCtsCount() > 0; 
			} 
			catch( isf.servlets.InvalidRequest e ) { 
				return false; 
			} 
		} 
	 
	 
		/**
		 * Reads the first simple variable through readFieldValue with false as the second
		 * argument, the same call every single-valued field in this file uses. The String cast
		 * matches the ExchangeVariable_String declared at this position.
		 */
		public String getEmail() throws isf.servlets.InvalidRequest { 
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); 
		} 
	 
		/**
		 * The empty catch falls through to return false, so an exception and a null value both
		 * yield false. This is the same outcome as the group exists methods, which return false
		 * inside their catch instead.
		 */
		public boolean existsEmail()  { 
			try { 
				return getEmail() != null; 
			} 
			catch( isf.servlets.InvalidRequest e ) { 
			} 
			return false; 
		} 
	 
	 
		/**
		 * Reads the second simple variable, the file name string, at base +1.
		 */
		public String getFile() throws isf.servlets.InvalidRequest { 
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); 
		} 
	 
		public boolean existsFile()  { 
			try { 
				return getFile() != null; 
			} 
			catch( isf.servlets.InvalidRequest e ) { 
			} 
			return false; 
		} 


		/**
		 * One row of the repeatable eq group, holding a long f field, an Er child and a D child.
		 * Inside this class the names Er and D resolve to Eq's own nested types, not those of Cts
		 * or VlrCts, because Java picks the nearest enclosing member type.
		 */
		public static class Eq extends isf.servlets.ExchangeStructure3 { 
		 
			private int nInitialSimpleDefinition; 
			private int nInitialComplexDefinition; 
		 
			protected Eq(String name, boolean repeteable, boolean required) { 
				super(name, repeteable, required);

				// The only simple variable is f, so it sits at base +0.
				isf.servlets.ExchangeVariable[] simpleDefinitions = {
						new isf.servlets.ExchangeVariable_Long("f", "Fila")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 

				// Er is registered first and D second, which is why getEr uses +0 and getD uses
				// +1.
				isf.servlets.ExchangeStructure[] complexDefinitions = {
						new Er(),
						new D()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
			} 
		 
			public Eq() { 
				// Passing true for repeatable is what lets the parent hold many eq rows. The row
				// is still not required.
				this("eq", true, false); 
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			} 
		 
		 
			/**
			 * Takes instance 0 because the er child is declared non-repeatable, so each row
			 * carries at most one.
			 */
			public Er getEr() throws isf.servlets.InvalidRequest { 
				return (Er)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); 
			} 
		 
			public boolean existsEr() { 
				try { 
					return getEr() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
					return false; 
				} 
			} 
		 
		 
			/**
			 * Same lookup as getEr, but at slot +1, where this row's D column set lives.
			 */
			public D getD() throws isf.servlets.InvalidRequest { 
				return (D)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); 
			} 
		 
			public boolean existsD() { 
				try { 
					return getD() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
					return false; 
				} 
			} 
		 
		 
			/**
			 * The Long cast matches the ExchangeVariable_Long declared for f. When f is absent the
			 * result is null and existsF reports false.
			 */
			public Long getF() throws isf.servlets.InvalidRequest { 
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); 
			} 
		 
			public boolean existsF()  { 
				try { 
					return getF() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
				} 
				return false; 
			} 


			/**
			 * Error element inside an eq row, with one string variable e that can carry several
			 * values.
			 */
			public static class Er extends isf.servlets.ExchangeStructure3 { 
			 
				private int nInitialSimpleDefinition; 
			 
				protected Er(String name, boolean repeteable, boolean required) { 
					super(name, repeteable, required);

					isf.servlets.ExchangeVariable[] simpleDefinitions = {
							new isf.servlets.ExchangeVariable_String("e", "Error")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
				} 
			 
				public Er() { 
					this("er", false, false); 
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				} 
			 
			 
				/**
				 * Asks the variable itself for its value count instead of going through
				 * readFieldValue, which is how e can hold a list. For example, with a count of 2
				 * the valid reads are getE(0) and getE(1).
				 */
				public int getECount() throws isf.servlets.InvalidRequest { 
					return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount(); 
				} 
			 
				/**
				 * Fetches the nE-th value straight from the variable and casts it to String,
				 * matching the ExchangeVariable_String declared for e.
				 */
				public String getE(int nE) throws isf.servlets.InvalidRequest { 
					return (String)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nE); 
				} 
			 
				/**
				 * True when e holds at least one value. A count of zero or an InvalidRequest gives
				 * false.
				 */
				public boolean existsE() { 
					try { 
						return getECount() > 0; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
						return false; 
					} 
				} 
			} 

			/**
			 * Column set for an eq row: 19 string variables whose positions 0 to 18 follow the
			 * array order, from cf at +0 to ff at +18.
			 */
			public static class D extends isf.servlets.ExchangeStructure3 { 
			 
				private int nInitialSimpleDefinition; 
			 
				protected D(String name, boolean repeteable, boolean required) { 
					super(name, repeteable, required);

					isf.servlets.ExchangeVariable[] simpleDefinitions = {
							new isf.servlets.ExchangeVariable_String("cf", "Codigo funcional"),
							new isf.servlets.ExchangeVariable_String("nf", "Nombre funcional"),
							new isf.servlets.ExchangeVariable_String("cte", "Codigo tipo elemento"),
							new isf.servlets.ExchangeVariable_String("nte", "Nombre tipo elemento"),
							new isf.servlets.ExchangeVariable_String("cfp", "Codigo funcional padre"),
							new isf.servlets.ExchangeVariable_String("if", "Codigo alternativo funcional o item funcional"),
							new isf.servlets.ExchangeVariable_String("ci", "Codigo inventario"),
							new isf.servlets.ExchangeVariable_String("ni", "Nombre inventario"),
							new isf.servlets.ExchangeVariable_String("ce", "Clase elemento"),
							new isf.servlets.ExchangeVariable_String("i", "Codigo alternativo inventario o item"),
							new isf.servlets.ExchangeVariable_String("df", "Descripcion fabricante"),
							new isf.servlets.ExchangeVariable_String("ma", "Marca"),
							new isf.servlets.ExchangeVariable_String("mo", "Modelo"),
							new isf.servlets.ExchangeVariable_String("ns", "Numero serie"),
							new isf.servlets.ExchangeVariable_String("fps", "Fecha puesta servicio"),
							new isf.servlets.ExchangeVariable_String("o", "Observaciones"),
							new isf.servlets.ExchangeVariable_String("s", "Situacion"),
							new isf.servlets.ExchangeVariable_String("cb", "Codigo barras"),
							new isf.servlets.ExchangeVariable_String("ff", "Fecha fabricacion")
					};
					// Each getter below adds a fixed position to this base. For example, getCi
					// uses +6 because "ci" is the seventh entry in the array.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
				} 
			 
				public D() { 
					this("d", false, false); 
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				} 
			 
			 
				/**
				 * First column, at base +0. Like every single-valued column here, it returns null
				 * when absent rather than throwing.
				 */
				public String getCf() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); 
				} 
			 
				public boolean existsCf()  { 
					try { 
						return getCf() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getNf() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); 
				} 
			 
				public boolean existsNf()  { 
					try { 
						return getNf() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getCte() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); 
				} 
			 
				public boolean existsCte()  { 
					try { 
						return getCte() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getNte() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); 
				} 
			 
				public boolean existsNte()  { 
					try { 
						return getNte() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getCfp() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); 
				} 
			 
				public boolean existsCfp()  { 
					try { 
						return getCfp() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * The element name "if" is a Java keyword, so the accessor is spelled getIf. It
				 * reads position +5, the sixth array entry.
				 */
				public String getIf() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); 
				} 
			 
				public boolean existsIf()  { 
					try { 
						return getIf() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getCi() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); 
				} 
			 
				public boolean existsCi()  { 
					try { 
						return getCi() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getNi() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); 
				} 
			 
				public boolean existsNi()  { 
					try { 
						return getNi() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getCe() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false); 
				} 
			 
				public boolean existsCe()  { 
					try { 
						return getCe() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Reads position +9, the tenth entry "i". This is a separate column from "if" at
				 * +5.
				 */
				public String getI() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false); 
				} 
			 
				public boolean existsI()  { 
					try { 
						return getI() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getDf() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false); 
				} 
			 
				public boolean existsDf()  { 
					try { 
						return getDf() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getMa() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false); 
				} 
			 
				public boolean existsMa()  { 
					try { 
						return getMa() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getMo() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false); 
				} 
			 
				public boolean existsMo()  { 
					try { 
						return getMo() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getNs() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false); 
				} 
			 
				public boolean existsNs()  { 
					try { 
						return getNs() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Position +14, the fifteenth entry. The value comes back as a String and is not
				 * parsed here.
				 */
				public String getFps() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false); 
				} 
			 
				public boolean existsFps()  { 
					try { 
						return getFps() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getO() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false); 
				} 
			 
				public boolean existsO()  { 
					try { 
						return getO() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getS() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false); 
				} 
			 
				public boolean existsS()  { 
					try { 
						return getS() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getCb() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false); 
				} 
			 
				public boolean existsCb()  { 
					try { 
						return getCb() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Last column, at +18. A new column has to be appended to the end of the array and
				 * read at +19, so that every existing position stays valid.
				 */
				public String getFf() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false); 
				} 
			 
				public boolean existsFf()  { 
					try { 
						return getFf() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			} 
		} 


		/**
		 * One row of the repeatable cts group. It has the same shape as Eq (a long f, an Er child,
		 * a D child), but its D holds 14 different columns. Er and D here resolve to Cts's own
		 * nested types.
		 */
		public static class Cts extends isf.servlets.ExchangeStructure3 { 
		 
			private int nInitialSimpleDefinition; 
			private int nInitialComplexDefinition; 
		 
			protected Cts(String name, boolean repeteable, boolean required) { 
				super(name, repeteable, required);

				isf.servlets.ExchangeVariable[] simpleDefinitions = {
						new isf.servlets.ExchangeVariable_Long("f", "Fila")
				};
				// f is the only simple variable, at base +0, exactly as in Eq.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 

				isf.servlets.ExchangeStructure[] complexDefinitions = {
						new Er(),
						new D()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
			} 
		 
			public Cts() { 
				// Element named "cts", repeatable and optional, which is what allows the parent to
				// count several rows.
				this("cts", true, false); 
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			} 
		 
		 
			/**
			 * Reads the single er child at slot +0, instance 0.
			 */
			public Er getEr() throws isf.servlets.InvalidRequest { 
				return (Er)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); 
			} 
		 
			public boolean existsEr() { 
				try { 
					return getEr() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
					return false; 
				} 
			} 
		 
		 
			/**
			 * Slot +1 holds Cts's own D, so the cast targets Cts.D. An Eq.D object could not be
			 * cast here.
			 */
			public D getD() throws isf.servlets.InvalidRequest { 
				return (D)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); 
			} 
		 
			public boolean existsD() { 
				try { 
					return getD() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
					return false; 
				} 
			} 
		 
		 
			/**
			 * The Long cast follows the ExchangeVariable_Long declared for f at base +0.
			 */
			public Long getF() throws isf.servlets.InvalidRequest { 
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); 
			} 
		 
			public boolean existsF()  { 
				try { 
					return getF() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
				} 
				return false; 
			} 


			/**
			 * Same layout as Eq.Er, with one multi-valued string e, but declared as a separate
			 * type under Cts.
			 */
			public static class Er extends isf.servlets.ExchangeStructure3 { 
			 
				private int nInitialSimpleDefinition; 
			 
				protected Er(String name, boolean repeteable, boolean required) { 
					super(name, repeteable, required);

					isf.servlets.ExchangeVariable[] simpleDefinitions = {
							new isf.servlets.ExchangeVariable_String("e", "Error")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
				} 
			 
				public Er() { 
					this("er", false, false); 
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				} 
			 
			 
				/**
				 * Reads the value count from the variable directly, so the bound for getE comes
				 * from here and not from readFieldValue.
				 */
				public int getECount() throws isf.servlets.InvalidRequest { 
					return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount(); 
				} 
			 
				public String getE(int nE) throws isf.servlets.InvalidRequest { 
					return (String)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nE); 
				} 
			 
				public boolean existsE() { 
					try { 
						return getECount() > 0; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
						return false; 
					} 
				} 
			} 

			/**
			 * Column set for a cts row: 14 string variables, from mdo at +0 to cce at +13, in
			 * array order.
			 */
			public static class D extends isf.servlets.ExchangeStructure3 { 
			 
				private int nInitialSimpleDefinition; 
			 
				protected D(String name, boolean repeteable, boolean required) { 
					super(name, repeteable, required);

					isf.servlets.ExchangeVariable[] simpleDefinitions = {
							new isf.servlets.ExchangeVariable_String("mdo", "Modulo"),
							new isf.servlets.ExchangeVariable_String("mv", "Multi Valor"),
							new isf.servlets.ExchangeVariable_String("cca", "Codigo Característica Asociada"),
							new isf.servlets.ExchangeVariable_String("va", "Vista Asociada"),
							new isf.servlets.ExchangeVariable_String("obl", "Obligatorio"),
							new isf.servlets.ExchangeVariable_String("ndec", "Numero Decimales"),
							new isf.servlets.ExchangeVariable_String("tmn", "Tamaño"),
							new isf.servlets.ExchangeVariable_String("vmin", "Valor Minimo"),
							new isf.servlets.ExchangeVariable_String("vmax", "Valor Maximo"),
							new isf.servlets.ExchangeVariable_String("td", "Tipo Dato"),
							new isf.servlets.ExchangeVariable_String("dc", "Descripcion Característica"),
							new isf.servlets.ExchangeVariable_String("nc", "Nombre Característica"),
							new isf.servlets.ExchangeVariable_String("cc", "Codigo Característica"),
							new isf.servlets.ExchangeVariable_String("cce", "Codigo Tipo Elemento")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
				} 
			 
				public D() { 
					this("d", false, false); 
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				} 
			 
			 
				/**
				 * First column, at +0.
				 */
				public String getMdo() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); 
				} 
			 
				public boolean existsMdo()  { 
					try { 
						return getMdo() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getMv() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); 
				} 
			 
				public boolean existsMv()  { 
					try { 
						return getMv() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getCca() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); 
				} 
			 
				public boolean existsCca()  { 
					try { 
						return getCca() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getVa() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); 
				} 
			 
				public boolean existsVa()  { 
					try { 
						return getVa() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Reads position +4, "obl". The value is returned as a raw String, with no
				 * conversion to a boolean.
				 */
				public String getObl() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); 
				} 
			 
				public boolean existsObl()  { 
					try { 
						return getObl() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Position +5, "ndec". It is declared as a string variable, so any numeric meaning
				 * is left to the caller.
				 */
				public String getNdec() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); 
				} 
			 
				public boolean existsNdec()  { 
					try { 
						return getNdec() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getTmn() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); 
				} 
			 
				public boolean existsTmn()  { 
					try { 
						return getTmn() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * The min and max columns sit next to each other, at +7 and +8, and both are
				 * strings, so no range check happens here.
				 */
				public String getVmin() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); 
				} 
			 
				public boolean existsVmin()  { 
					try { 
						return getVmin() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getVmax() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false); 
				} 
			 
				public boolean existsVmax()  { 
					try { 
						return getVmax() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getTd() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false); 
				} 
			 
				public boolean existsTd()  { 
					try { 
						return getTd() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getDc() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false); 
				} 
			 
				public boolean existsDc()  { 
					try { 
						return getDc() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getNc() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false); 
				} 
			 
				public boolean existsNc()  { 
					try { 
						return getNc() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				public String getCc() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false); 
				} 
			 
				public boolean existsCc()  { 
					try { 
						return getCc() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Last column, at +13. Any new column goes after it to keep the existing offsets
				 * unchanged.
				 */
				public String getCce() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false); 
				} 
			 
				public boolean existsCce()  { 
					try { 
						return getCce() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			} 
		} 


		/**
		 * One row of the repeatable vlr_cts group. Its shape matches Eq and Cts, with a long f, an
		 * Er child and a D child, but its D holds four string columns.
		 */
		public static class VlrCts extends isf.servlets.ExchangeStructure3 { 
		 
			private int nInitialSimpleDefinition; 
			private int nInitialComplexDefinition; 
		 
			protected VlrCts(String name, boolean repeteable, boolean required) { 
				super(name, repeteable, required);

				isf.servlets.ExchangeVariable[] simpleDefinitions = {
						new isf.servlets.ExchangeVariable_Long("f", "Fila")
				};
				// f sits at simple base +0, as in the other two row groups.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 

				isf.servlets.ExchangeStructure[] complexDefinitions = {
						new Er(),
						new D()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
			} 
		 
			public VlrCts() { 
				// The element name vlr_cts is what the parent's getVlrCtsCount and getVlrCts index
				// into. The row is repeatable and not required.
				this("vlr_cts", true, false); 
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			} 
		 
		 
			/**
			 * Instance 0 of the single er child, at slot +0.
			 */
			public Er getEr() throws isf.servlets.InvalidRequest { 
				return (Er)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); 
			} 
		 
			public boolean existsEr() { 
				try { 
					return getEr() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
					return false; 
				} 
			} 
		 
		 
			/**
			 * Slot +1, cast to VlrCts.D, which has only four columns.
			 */
			public D getD() throws isf.servlets.InvalidRequest { 
				return (D)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); 
			} 
		 
			public boolean existsD() { 
				try { 
					return getD() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
					return false; 
				} 
			} 
		 
		 
			/**
			 * Reads f as a Long. It is null when absent, which makes existsF return false.
			 */
			public Long getF() throws isf.servlets.InvalidRequest { 
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); 
			} 
		 
			public boolean existsF()  { 
				try { 
					return getF() != null; 
				} 
				catch( isf.servlets.InvalidRequest e ) { 
				} 
				return false; 
			} 


			/**
			 * Third copy of the error element layout, declared as its own type under VlrCts.
			 */
			public static class Er extends isf.servlets.ExchangeStructure3 { 
			 
				private int nInitialSimpleDefinition; 
			 
				protected Er(String name, boolean repeteable, boolean required) { 
					super(name, repeteable, required);

					isf.servlets.ExchangeVariable[] simpleDefinitions = {
							new isf.servlets.ExchangeVariable_String("e", "Error")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
				} 
			 
				public Er() { 
					this("er", false, false); 
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				} 
			 
			 
				/**
				 * Value count of e, read directly from the variable. getE indexes from 0 up to
				 * this count.
				 */
				public int getECount() throws isf.servlets.InvalidRequest { 
					return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount(); 
				} 
			 
				public String getE(int nE) throws isf.servlets.InvalidRequest { 
					return (String)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nE); 
				} 
			 
				public boolean existsE() { 
					try { 
						return getECount() > 0; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
						return false; 
					} 
				} 
			} 

			/**
			 * Column set for a vlr_cts row: vlr +0, fhc +1, nmcrt +2 and cfe +3.
			 */
			public static class D extends isf.servlets.ExchangeStructure3 { 
			 
				private int nInitialSimpleDefinition; 
			 
				protected D(String name, boolean repeteable, boolean required) { 
					super(name, repeteable, required);

					isf.servlets.ExchangeVariable[] simpleDefinitions = {
							new isf.servlets.ExchangeVariable_String("vlr", "Valor Característica"),
							new isf.servlets.ExchangeVariable_String("fhc", ""),
							new isf.servlets.ExchangeVariable_String("nmcrt", "Nombre Característica"),
							new isf.servlets.ExchangeVariable_String("cfe", "Codigo Funcional del elemento")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
				} 
			 
				public D() { 
					this("d", false, false); 
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				} 
			 
			 
				/**
				 * Reads the first column at +0 as a String.
				 */
				public String getVlr() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); 
				} 
			 
				public boolean existsVlr()  { 
					try { 
						return getVlr() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Position +1. Like the other columns, it returns null when absent, and existsFhc
				 * then reports false.
				 */
				public String getFhc() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); 
				} 
			 
				public boolean existsFhc()  { 
					try { 
						return getFhc() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Position +2, "nmcrt".
				 */
				public String getNmcrt() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); 
				} 
			 
				public boolean existsNmcrt()  { 
					try { 
						return getNmcrt() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			 
			 
				/**
				 * Last column, at +3. Appending a column means adding a fifth array entry and
				 * reading it at +4.
				 */
				public String getCfe() throws isf.servlets.InvalidRequest { 
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); 
				} 
			 
				public boolean existsCfe()  { 
					try { 
						return getCfe() != null; 
					} 
					catch( isf.servlets.InvalidRequest e ) { 
					} 
					return false; 
				} 
			} 
		} 
	} 
}
