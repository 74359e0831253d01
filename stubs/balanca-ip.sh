#!/bin/bash
# Stand-in for the IP scale (balança IP: the indicator behind a serial-to-ethernet converter),
# which is not available here. A TCP server on 127.0.0.1 at the port given on the command line
# that answers each connection with the weight given there, in the 8 bytes that
# ethernet.Leitura.runCliente reads: the status 'D', 6 digits, '\r' (the "Dígitos" frame).
# Leitura drops the 'D', so runCliente returns e.g. "012340\r".
# Usage: stubs/balanca-ip.sh 12340 4001      (needs Debian's socat)
[[ $1 =~ ^[0-9]{1,6}$ && $2 =~ ^[0-9]+$ ]] || { echo "usage: $0 WEIGHT PORT (kg, up to 6 digits)" >&2; exit 1; }
exec socat TCP-LISTEN:"$2",bind=127.0.0.1,reuseaddr,fork SYSTEM:"printf 'D%06d\r' $((10#$1))"
