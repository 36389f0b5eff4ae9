// Stands in for the SIP library (com.dascom.siplib): a SIP account: server, user, password, realm, transport, port.
package com.dascom.siplib.Model;

public class SipAccount {
    private String host;
    private String username;
    private String password;
    private String realm;
    private String authenticationType = "UDP";
    private long port = 5060;

    public void setHost(String host) {
        this.host = host;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public long getPort() {
        return port;
    }

    /** sip:user@realm (the realm, else the host). */
    public String getIdUri() {
        return "sip:" + username + "@" + (realm == null || realm.isEmpty() ? host : realm);
    }
}
