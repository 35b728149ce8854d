package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

/**
 * Objeto que se encarga de conservar los datos de un contratista y de controlar que no puede cambiarlos 
 */
public class CenManWebContracDataHelper 
{
    private String _login = 
        Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,_LOGIN_NODE);
    private String _password = 
        Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,_PASS_NODE);
 
    private CenManWebContracDataHelper()
    {
        
    }

    /**
     * Devuelve la clase y los atributos
     * @return ObjectAnalyzer.toString(this, false,true) información de la clase
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * @return _ownObject instancia de la propia clase.
     */
    public static CenManWebContracDataHelper getInstance()
    {
        if (_ownObject == null)
        {
            _ownObject = new CenManWebContracDataHelper();
        }
        return _ownObject;
    }
    
    /**
     * Devuelve el login del usuario
     * @return _login login
     */
    public final String getLogin()
    {
        return _login;
    }
    
    /**
     * Devuelve la contraseña de acceso del usuario
     * @return _password contraseña
     */
    public final String getPass()
    {
        return _password;
    }
    
    /**
     * Devuelve el ID del usuario
     * @return _userId
     */
    public final String getUserId()
    {
        return _userId;
    }
    
    /**
     * Devuelve el nombre de usuario
     * @return _userName
     */
    public final String getUserName()
    {
        return _userName;
    }
    
    /**
     * Devuelve el ID secion
     * @return _sessionId
     */
    public final String getSessionId()
    {
        return _sessionId;
    }
    
    /**
     * Devuelve el ID de autorización
     * @return _authorityId
     */
    public final String getAuthorityId()
    {
        return _authorityId;
    }
    
    /**
     * Setea el ID de usuario
     * @param userId nuevo ID
     */
    public final void setUserId(String userId)
    {
        _userId = userId;
        
    }
    
    /**
     * Setea el nombre de usuario
     * @param userName nuevo nombre
     */
    public final void setUserName(String userName)
    {
        _userName = userName;
    }
    
    /**
     * Setea el ID secion
     * @param sessionId nueva sesion
     */
    public final void setSessionId(String sessionId)
    {
        _sessionId = sessionId;
    }
    
    /**
     * Setea el ID de authorización
     * @param authorityId nuevo ID
     */
    public final void setAuthorityId(String authorityId)
    {
        _authorityId = authorityId;
    }
    private static CenManWebContracDataHelper  _ownObject = null;
    private static final String _MAIL_OFFER_WEB_NODE = "ocen.mantenimiento.mail_offer_cont.web";
    private static final String _LOGIN_NODE="generic_user";
    private static final String _PASS_NODE="generic_pass";
    private String _userId=null;
    private String _userName=null;
    private String _sessionId=null;
    private String _authorityId=null;
    
}
