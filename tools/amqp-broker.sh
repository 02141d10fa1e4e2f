#!/usr/bin/env bash
# The AMQP broker the legacy messaging (DSMessaging: amqps, the platform's trust) talks to in the
# tests: Debian's rabbitmq-server on loopback, TLS on 5671 with a certificate of a local CA made
# here, plain AMQP on 5672 and the management API on 15672 for the stand-in server (which makes the
# broker users pushSetup hands out and publishes the notices its logic creates). The CA goes into
# /var/lib/rabbitmq/tls/trust.p12, which the tests use as the JVM's trust store.
set -euo pipefail
if ! command -v rabbitmq-server >/dev/null 2>&1; then
  (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq rabbitmq-server) >/dev/null
fi
tls=/var/lib/rabbitmq/tls
if [ ! -f "$tls/trust.p12" ]; then
  mkdir -p "$tls" && cd "$tls"
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=standin-ca -keyout ca.key -out ca.pem 2>/dev/null
  openssl req -newkey rsa:2048 -nodes -subj /CN=localhost -keyout server.key -out server.csr 2>/dev/null
  printf 'subjectAltName=DNS:localhost,IP:127.0.0.1\n' > san.ext
  openssl x509 -req -in server.csr -CA ca.pem -CAkey ca.key -CAcreateserial -days 3650 -extfile san.ext -out server.pem 2>/dev/null
  keytool -importcert -noprompt -alias standin-ca -file ca.pem -keystore trust.p12 -storetype PKCS12 -storepass changeit >/dev/null
  chown -R rabbitmq:rabbitmq "$tls" 2>/dev/null || true
  cd - >/dev/null
fi
cat > /etc/rabbitmq/rabbitmq.conf <<CONF
listeners.tcp.local = 127.0.0.1:5672
listeners.ssl.local = 127.0.0.1:5671
ssl_options.cacertfile = $tls/ca.pem
ssl_options.certfile = $tls/server.pem
ssl_options.keyfile = $tls/server.key
ssl_options.verify = verify_none
ssl_options.fail_if_no_peer_cert = false
management.tcp.ip = 127.0.0.1
management.tcp.port = 15672
CONF
echo '[rabbitmq_management].' > /etc/rabbitmq/enabled_plugins
if ! rabbitmqctl -q status >/dev/null 2>&1; then
  if [ "$(id -u)" = 0 ]; then su rabbitmq -s /bin/sh -c 'rabbitmq-server -detached' ; else rabbitmq-server -detached; fi
fi
for i in $(seq 1 60); do
  curl -fs -u guest:guest http://127.0.0.1:15672/api/overview >/dev/null 2>&1 && exit 0
  sleep 2
done
echo "amqp-broker: rabbitmq did not start" >&2; exit 1
