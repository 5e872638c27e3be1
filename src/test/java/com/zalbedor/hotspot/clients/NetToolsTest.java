package com.zalbedor.hotspot.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/**
 * Runs inside the client network stand-in (stubs/clients): 10.77.0.2 answers, 10.77.0.3 doesn't.
 */
public class NetToolsTest
{
  /**
   * Puts "ip" in front of the arguments and runs the command, failing the test on any nonzero exit
   * status, for example when deleting a neighbour that isn't there.
   */
  public static void ip(String... args) throws Exception
  {
    String[] command = new String[args.length + 1];
    command[0] = "ip";
    System.arraycopy(args, 0, command, 1, args.length);
    assertEquals(0, Runtime.getRuntime().exec(command).waitFor());
  }

  @Test
  public void readArpTableSkipsTheHeaderAndEntriesWithoutAMac() throws Exception
  {
    // Adds a permanent neighbour that readArpTable is expected to leave out, so the count below
    // stays 2.
    ip("neigh", "replace", "10.77.0.9", "lladdr", "00:00:00:00:00:00", "dev", "ap0", "nud", "permanent");
    try
    {
      List<ClientInfo> clients = NetTools.readArpTable();
      // the kernel lists its neighbours in hash order
      clients.sort(Comparator.comparing(ClientInfo::getIp));
      assertEquals(2, clients.size());
      assertEquals("10.77.0.2", clients.get(0).getIp());
      assertEquals("02:77:00:00:00:02", clients.get(0).getMac());
      assertEquals("10.77.0.3", clients.get(1).getIp());
      assertFalse(clients.get(0).isOnline());
    } finally {
      // The entry is removed in finally, so a failed assertion doesn't leave it behind for later
      // tests.
      ip("neigh", "del", "10.77.0.9", "dev", "ap0");
    }
  }

  @Test
  public void pingTellsAnsweringClientsFromSilentOnes()
  {
    assertTrue(NetTools.pingHost("10.77.0.2"));
    assertFalse(NetTools.pingHost("10.77.0.3"));
  }

  @Test
  public void containsMacMatchesByMacButContainsClientNeedsAllThree()
  {
    List<ClientInfo> clients = Arrays.asList(new ClientInfo("10.77.0.2", true, "02:77:00:00:00:02"));
    // A client with the same MAC but another IP and online state matches, while the same IP with
    // another MAC doesn't; a null list gives false.
    assertTrue(NetTools.containsMac(clients, new ClientInfo("10.77.0.5", false, "02:77:00:00:00:02")));
    assertFalse(NetTools.containsMac(clients, new ClientInfo("10.77.0.2", true, "02:77:00:00:00:05")));
    assertFalse(NetTools.containsMac(null, clients.get(0)));

    assertTrue(NetTools.containsClient(clients, new ClientInfo("10.77.0.2", true, "02:77:00:00:00:02")));
    assertFalse(NetTools.containsClient(clients, new ClientInfo("10.77.0.5", true, "02:77:00:00:00:02")));
    assertFalse(NetTools.containsClient(clients, new ClientInfo("10.77.0.2", false, "02:77:00:00:00:02")));
  }
}
