/*
 * Describes the request payload for updating a personnel record: a root structure named
 * cenman_personalUpdate with two child structures, cenman_personal with nineteen scalar fields and
 * cenman_personal_nodos with a counted list of nodo entries. Each structure registers its field or
 * child definitions in its constructor and keeps the base index that the append call returns.
 * Every getter then reads the definition at that base plus a fixed offset, so the array order in a
 * constructor and the offsets in its getters must stay in step. Getters throw InvalidRequest, and
 * the matching exists methods turn both that exception and a null result into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for the update request; the nested __CenmanPersonalUpdate__ class provides methods with
 * the same four signatures, though it does not declare that it implements this interface.
 */
public interface ICenmanPersonalUpdateRequest extends Request, IValidable
{
    /**
     * Declared to throw InvalidRequest; existsCenmanPersonal gives a check that does not throw.
     */
    public CenmanPersonal getCenmanPersonal()
        throws InvalidRequest;
    public boolean existsCenmanPersonal();

    public CenmanPersonalNodos getCenmanPersonalNodos()
        throws InvalidRequest;
    public boolean existsCenmanPersonalNodos();

    /**
     * Root structure of the request: it owns the two child definitions and a per-instance Session,
     * and hands out the first instance of each child.
     */
    class __CenmanPersonalUpdate__ extends ExchangeStructure3
    {
        /**
         * Index returned by appendComplexDefinitions for the first child added here;
         * CenmanPersonal is read at this base + 0 and CenmanPersonalNodos at base + 1.
         */
        private int nInitialComplexDefinition;
        protected __CenmanPersonalUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The array order sets the offsets the getters use; swapping these two entries would
            // make each getter read the other child's definition and cast it to the wrong type.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new CenmanPersonal(),
                new CenmanPersonalNodos()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Public constructor for a top-level request: fixed name cenman_personalUpdate, both flags
         * false. Only this constructor installs the StructureArrangerNudeImpl2 arranger, so a
         * subclass that calls the protected constructor directly gets no arranger from it.
         */
        public __CenmanPersonalUpdate__()
        {
            this("cenman_personalUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Replaces this instance's session only.
         */
        void writeSession(Session session)
        {
            SESSION = session;
        }
        Session readSession()
        {
            return SESSION;
        }
        public CenmanPersonal getCenmanPersonal()
            throws InvalidRequest
        {
            // Fetches the child definition at base + 0 and takes its instance at index 0; this
            // getter cannot reach any later instance of that definition.
            return (CenmanPersonal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * Returns false both when the getter throws InvalidRequest and when it yields null, so a
         * false result does not tell the caller which of the two happened.
         */
        public boolean existsCenmanPersonal()
        {
            try
            {
                return getCenmanPersonal() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public CenmanPersonalNodos getCenmanPersonalNodos()
            throws InvalidRequest
        {
            // Same pattern as getCenmanPersonal, using offset 1 for the second child declared in
            // the constructor.
            return (CenmanPersonalNodos)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        public boolean existsCenmanPersonalNodos()
        {
            try
            {
                return getCenmanPersonalNodos() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        /**
         * Held by each instance; the anonymous subclass overrides initialValue to return a new
         * Session.
         */
        Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
    }

    /**
     * Flat block of personnel fields, read one by one through typed getters that each map to one
     * position of the definition array.
     */
    class CenmanPersonal extends ExchangeStructure3
    {
        /**
         * Base index returned by appendSimpleDefinitions; entry k of the array below is read as
         * simpleDefinitions[nInitialSimpleDefinition + k].
         */
        private int nInitialSimpleDefinition;
        protected CenmanPersonal(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Array position fixes each getter's offset. For example, dni is the tenth entry, so
            // getDni reads offset 9, and flg_mod_ot is last, so getFlgModOt reads 18. Inserting an
            // entry in the middle shifts every later offset, and each getter's cast (Long, String
            // or Boolean) must keep matching the ExchangeVariable type at its position.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_personal", "ID_PERSONAL", true),
                new ExchangeVariable_String("cod_personal", "COD_PERSONAL", true),
                new ExchangeVariable_String("nombre", "NOMBRE", true),
                new ExchangeVariable_Long("cod_contratista", "COD_CONTRATISTA"),
                new ExchangeVariable_String("cod_equip_tbjo", "COD_EQUIP_TBJO"),
                new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true),
                new ExchangeVariable_String("cod_estado", "COD_ESTADO", true),
                new ExchangeVariable_String("cod_amb_pers", "COD_AMB_PERS", true),
                new ExchangeVariable_String("cod_servicio", "COD_SERVICIO", true),
                new ExchangeVariable_String("dni", "DNI"),
                new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
                new ExchangeVariable_Long("id_tipo_tbjo", "ID_TIPO_TBJO"),
                new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                new ExchangeVariable_String("zona", "ZONA"),
                new ExchangeVariable_Boolean("flg_soldador", "FLAG SOLDADOR"),
                new ExchangeVariable_Boolean("flg_administrador", "FLAG ADMINISTRADOR"),
                new ExchangeVariable_Boolean("flg_pda", "FLAG PDA"),
                new ExchangeVariable_Boolean("flg_gest_doc_25k", "Flag gesti\u00f3n 25k"),
                new ExchangeVariable_Boolean("flg_mod_ot", "Flag gesti\u00f3n modificar ot")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public CenmanPersonal()
        {
            // Sets the name cenman_personal with both flags false and then installs the arranger,
            // which the three-argument constructor does not do.
            this("cenman_personal", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Casts the raw value at offset 0 to Long, matching the ExchangeVariable_Long declared
         * first. Every getter in this class passes false as the second argument to readFieldValue.
         */
        public Long getIdPersonal()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        /**
         * Each exists method in this class has this shape: true only when its getter returns a
         * non-null value without throwing InvalidRequest.
         */
        public boolean existsIdPersonal()
        {
            try
            {
                return getIdPersonal() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodPersonal()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public boolean existsCodPersonal()
        {
            try
            {
                return getCodPersonal() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getNombre()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        public boolean existsNombre()
        {
            try
            {
                return getNombre() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public Long getCodContratista()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        public boolean existsCodContratista()
        {
            try
            {
                return getCodContratista() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodEquipTbjo()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        public boolean existsCodEquipTbjo()
        {
            try
            {
                return getCodEquipTbjo() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodCategoria()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        public boolean existsCodCategoria()
        {
            try
            {
                return getCodCategoria() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodEstado()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }
        public boolean existsCodEstado()
        {
            try
            {
                return getCodEstado() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodAmbPers()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }
        public boolean existsCodAmbPers()
        {
            try
            {
                return getCodAmbPers() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodServicio()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }
        public boolean existsCodServicio()
        {
            try
            {
                return getCodServicio() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getDni()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }
        public boolean existsDni()
        {
            try
            {
                return getDni() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public String getObservaciones()
            throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }
        public boolean existsObservaciones()
        {
            try
            {
                return getObservaciones() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        public Long getIdTipoTbjo()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }
        public boolean existsIdTipoTbjo()
        {
            try
            {
                return getIdTipoTbjo() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 12 is optimist_lock, declared as ExchangeVariable_Long, so the Long cast matches.
         */
        public Long getOptimistLock()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }
        public boolean existsOptimistLock()
        {
            try
            {
                return getOptimistLock() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
		public String getZona()
		throws InvalidRequest
		{
		    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}		
		public boolean existsZona()
		{
		    try
			{
			    return getZona() != null;
			}
			catch (InvalidRequest ex)
			{
			    return false;
			}
		}
		/**
		 * Returns the Boolean wrapper and may return null, which is what existsFlgSoldador tests;
		 * assigning the result straight to a primitive boolean would throw NullPointerException
		 * when it is null.
		 */
		public Boolean getFlgSoldador()
		throws InvalidRequest
		{
		    return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}		
		public boolean existsFlgSoldador()
		{
		    try
			{
			    return getFlgSoldador() != null;
			}
			catch (InvalidRequest ex)
			{
			    return false;
			}
		}
		public Boolean getFlgAdministrador()
		throws InvalidRequest
		{
		    return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}		
		public boolean existsFlgAdministrador()
		{
		    try
			{
			    return getFlgAdministrador() != null;
			}
			catch (InvalidRequest ex)
			{
			    return false;
			}
		}
		public Boolean getFlgPda()
        throws InvalidRequest
        {
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }       
        public boolean existsFlgPda()
        {
            try
            {
                return getFlgPda() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        /**
         * Offset 17 matches flg_gest_doc_25k, the eighteenth entry in the constructor array.
         */
        public Boolean getFlgGestDoc25k()
        throws InvalidRequest
        {
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }       
        public boolean existsFlgGestDoc25k()
        {
            try
            {
                return getFlgGestDoc25k() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public Boolean getFlgModOt()
        throws InvalidRequest
        {
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }       
        public boolean existsFlgModOt()
        {
            try
            {
                return getFlgModOt() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

    }

    /**
     * Container whose only child is the Nodo definition; it exposes a count and indexed access
     * instead of a single-instance getter.
     */
    class CenmanPersonalNodos extends ExchangeStructure3
    {
        /**
         * Base index from appendComplexDefinitions; Nodo, the only child, sits at base + 0.
         */
        private int nInitialComplexDefinition;
        protected CenmanPersonalNodos(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new Nodo()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public CenmanPersonalNodos()
        {
            this("cenman_personal_nodos", false, false);
            // Installs the arranger only on this public path, as the other structures in this
            // interface do.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Number of nodo instances held by the child definition; pair it with getNodo(n) for n
         * from 0 to this count minus one.
         */
        public int getNodoCount()
        throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public Nodo getNodo(int n)
            throws InvalidRequest
        {
            // Reads the nth instance of the same child definition that getNodoCount counts.
            return (Nodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }
        public boolean existsNodo()
        {
            // Checks the count instead of fetching an instance, so one nodo is enough for true; an
            // InvalidRequest while counting gives false.
            try { return getNodoCount() > 0; } catch (InvalidRequest ex) { return false; }
        }


        /**
         * Declared static, so the constructor array above can create a Nodo without an enclosing
         * CenmanPersonalNodos instance.
         */
        public static class Nodo extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
            protected Nodo(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public Nodo()
            {
                // Unlike the other structures here, passes true for both the bRepeatable and
                // bMandatory parameters, in line with its use as a counted list in
                // CenmanPersonalNodos.
                this("nodo", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public Long getIdSecuencialElementos()
                throws InvalidRequest
            {
                // Only one field is declared in this structure, so the offset is 0.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsIdSecuencialElementos()
            {
                try
                {
                    return getIdSecuencialElementos() != null;
                }
                catch (InvalidRequest ex)
                {
                    return false;
                }
            }

        }

    }

}
