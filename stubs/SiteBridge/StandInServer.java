// Stand-in for the site search, another program's RMI server that can't be had here. It binds
// SiteSearch1 in an RMI registry on localhost and searches a plain text index: one document a
// line, its URL and then its fields as NAME=VALUE, separated by tabs. A query is terms separated
// by spaces, all of which a document must match: * matches every document, urlmatch(PATTERN)
// those whose whole URL matches PATTERN, in which * stands for any run of characters.
package SiteBridge;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StandInServer extends UnicastRemoteObject implements SearchServer {
  // Held so that neither is collected while the server runs
  static Registry registry;
  static StandInServer server;

  public StandInServer() throws RemoteException {
  }

  public BridgeNugget[] search(String indexFile,String query) throws RemoteException {
    Vector<BridgeNugget> found=new Vector<BridgeNugget>();
    try{
      for(String line:Files.readAllLines(Paths.get(indexFile),StandardCharsets.UTF_8)){
        String[] parts=line.split("\t");
        if(!line.isBlank() && matches(parts[0],query)){
          BridgeNugget nugget=new BridgeNugget();
          for(int i=1;i<parts.length;i++){
            String[] field=parts[i].split("=",2);
            nugget.fields.put(field[0],field.length>1?field[1]:"");
          }
          found.add(nugget);
        }
      }
    }catch(IOException e){
      throw new RemoteException("Can't read index "+indexFile,e);
    }
    return found.toArray(new BridgeNugget[0]);
  }

  static boolean matches(String url,String query){
    for(String term:query.trim().split("\\s+")){
      if(term.startsWith("urlmatch(") && term.endsWith(")")){
        String pattern=term.substring(9,term.length()-1);
        String regex=Arrays.stream(pattern.split("\\*",-1)).map(Pattern::quote)
          .collect(Collectors.joining(".*"));
        if(!url.matches(regex)){
          return false;
        }
      }else if(!term.equals("*")){
        throw new IllegalArgumentException("Unknown search term "+term);
      }
    }
    return true;
  }

  /** Creates the registry on localhost and binds SiteSearch1 in it */
  public static void start() throws Exception {
    // Stubs handed out name this machine by its loopback name
    if(System.getProperty("java.rmi.server.hostname")==null){
      System.setProperty("java.rmi.server.hostname","localhost");
    }
    registry=LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
    server=new StandInServer();
    Naming.rebind("rmi://localhost/SiteSearch1",server);
  }

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("Site search stand-in bound as rmi://localhost/SiteSearch1");
    // Serves until the process is stopped
    Thread.currentThread().join();
  }
}
