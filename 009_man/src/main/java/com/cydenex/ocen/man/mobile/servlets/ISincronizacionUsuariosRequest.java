/*
 * Declares a request whose root __SincronizacionUsuarios__ holds one Global block. Global carries
 * an isAdminIngen flag, a macPDA string and a ListaPerfiles list of profile code strings. Each
 * structure appends its definitions in its constructor, keeps the returned base index and reads
 * fields at that base plus a fixed offset. The exists methods turn InvalidRequest into false. The
 * root also keeps a session in a static field that writeSession replaces and readSession returns.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ISincronizacionUsuariosRequest extends Request, IValidable
{
	public static class __SincronizacionUsuarios__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		/**
		 * The field is static, so one value is shared by every instance on every thread, and
		 * writeSession replaces it for all of them. It starts as an anonymous Session subclass
		 * whose initialValue override returns a new Session.
		 */
		static Session SESSION = new Session()
		{
			@Override
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * The root has no simple definitions, only the Global block at complex offset 0.
		 */
		protected __SincronizacionUsuarios__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __SincronizacionUsuarios__()
		{
			this("SincronizacionUsuarios", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session)
		{
			SESSION = session;
		}

		Session readSession()
		{
			// This returns whichever session was last written through any instance.
			return SESSION;
		}

		public Global getGlobal() throws InvalidRequest
		{
			// Only the first instance of Global is read.
			return ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsGlobal()
		{
			try
			{
				return getGlobal() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}
	}

	public static class Global extends ExchangeStructure3
	{
		/**
		 * Simple offset 0 is isAdminIngen and 1 is macPDA; complex offset 0 is ListaPerfiles.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Boolean("isAdminIngen", "Indicador de si es usuario administrador de Ingen", true),
				new ExchangeVariable_String("macPDA", "Mac de la PDA", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListaPerfiles()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public ListaPerfiles getListaPerfiles() throws InvalidRequest
		{
			return ((ListaPerfiles) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsListaPerfiles()
		{
			try
			{
				return getListaPerfiles() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public Boolean getIsAdminIngen() throws InvalidRequest
		{
			return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public boolean existsIsAdminIngen()
		{
			try
			{
				// This tests only for non-null, so a received Boolean.FALSE still counts as
				// present.
				return getIsAdminIngen() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public String getMacPDA() throws InvalidRequest
		{
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

		public boolean existsMacPDA()
		{
			try
			{
				return getMacPDA() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * This is registered under the name listaPerfiles, starting lowercase unlike its sibling
		 * structures. It holds repeated codPerfil strings read by position.
		 */
		public static class ListaPerfiles extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected ListaPerfiles(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("codPerfil", "Codigo del perfil")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ListaPerfiles()
			{
				this("listaPerfiles", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getCodPerfilCount() throws InvalidRequest
			{
				// This counts the codPerfil values received; existsCodPerfil is true only when it
				// is above zero.
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}

			public String getCodPerfil(int n) throws InvalidRequest
			{
				// This returns the nth codPerfil value; callers pair n with getCodPerfilCount.
				return ((String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n));
			}

			public boolean existsCodPerfil()
			{
				try
				{
					return getCodPerfilCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}
		}
	}

	/**
	 * Only the Global accessors belong to the request contract; writeSession and readSession stay
	 * package-private on the root.
	 */
	Global getGlobal() throws InvalidRequest;

	boolean existsGlobal();
}
