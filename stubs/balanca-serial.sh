#!/bin/bash
# Stand-in for the serial scale (balança serial), which is not available here.
# It makes a pty pair with socat whose program end is ./COM1 at the repository root, where the
# program runs (started with -Dgnu.io.rxtx.SerialPorts=COM1), and writes the weight given on the
# command line, over and over, in the frame of the "Dígitos" protocol (protocolo 0) that
# comm.SerialCommLeitura reads: 8 bytes, the status 'D' (peso estabilizado), 6 digits, '\r'.
# Frames flow only while the program holds the port open: socat waits for the slave to be opened
# (wait-slave) and ends when it is closed, and the loop makes a fresh pty for the next opening.
# So nothing queues up while the port is closed, which the port probes of nrjavaserial would eat
# a byte of, leaving SerialCommLeitura's 8-byte reads out of step with the frames.
# Usage: stubs/balanca-serial.sh 12340      (needs Debian's socat)
[[ $1 =~ ^[0-9]{1,6}$ ]] || { echo "usage: $0 WEIGHT (kg, up to 6 digits)" >&2; exit 1; }
cd "$(dirname "$0")/.." || exit 1
export W=$((10#$1))
# one frame every 0.2 s until socat closes our input (the program closed the port)
frames() { while printf 'D%06d\r' "$W"; read -t 0.2; [ $? -gt 128 ]; do :; done; }
export -f frames
trap 'kill $! 2>/dev/null; exit' INT TERM
while true; do
	socat PTY,link=COM1,raw,echo=0,wait-slave,pty-interval=0.1 EXEC:'bash -c frames' & wait $!
done
